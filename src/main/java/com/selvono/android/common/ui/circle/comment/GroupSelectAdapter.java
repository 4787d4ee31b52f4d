/*
 * List adapter for choosing groups. Each row shows a group's circle name and a check image whose
 * selected state follows the group's isItemSelect flag. A viewType of 2 inflates visible_item, and
 * any other value inflates invisible_item. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class GroupSelectAdapter extends BaseAdapter {
	class ViewHolder {
		public TextView titleView;
		public TextView promptView;
		public ImageView checkView;
	}

	/**
	 * Static, so all instances share one list, and each constructor call replaces it. Flag changes
	 * made elsewhere on this list show on the next getView.
	 */
	public static List<MyGroupEntity> groups;
	private Context context;
	/**
	 * Kept as a field, so it points at the holder of the last row bound.
	 */
	ViewHolder holder = null;
	private int viewType;

	public GroupSelectAdapter(Context context, List<MyGroupEntity> groups,
			int viewType) {
		GroupSelectAdapter.groups = groups;
		this.viewType = viewType;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Throws when the adapter was built with a null list.
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			if (viewType == 2) {
				view = LayoutInflater.from(context).inflate(
						R.layout.visible_item, null);
			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.invisible_item, null);
			}
			holder = new ViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_itemtitle);
			holder.promptView = (TextView) view
					.findViewById(R.id.tv_itemtitle_prompt);
			holder.checkView = (ImageView) view.findViewById(R.id.select_rang);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Reads the flag on every bind, so recycled rows never keep an earlier row's state.
		boolean flag = groups.get(position).isItemSelect();
		holder.checkView.setSelected(flag);
		holder.titleView.setText(groups.get(position).getCircleName());
		return view;
	}
}
