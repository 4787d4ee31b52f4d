/*
 * List adapter for selectable groups, where each row's selection icon reflects the group's
 * item-selected flag. Row 0 shows as a parent header when its group has isAll 1; every other row
 * shows the group's circle name as a child. Taps on the icon go to the caller's checkListener,
 * which reads the row position from the icon's tag.
 */
package com.selvono.android.common.ui.work.adapter;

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

public class VisibleGroupAdapter extends BaseAdapter {
	private List<MyGroupEntity> groups;
	private Context context;
	private View.OnClickListener checkListener;
	public VisibleGroupAdapter(Context context, List<MyGroupEntity> groups,View.OnClickListener checkListener){
		this.groups = groups;
		this.context = context;
		this.checkListener = checkListener;
	}
	@Override
	public int getCount() {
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
		MyGroupEntity group = groups.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.announcement_visible_item, null);
			holder.parentTitle = (TextView) convertView.findViewById(R.id.tv_parent_title);
			holder.childTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select_rang);
			holder.parentLayout = convertView.findViewById(R.id.parent_lins);
			holder.childLayout = convertView.findViewById(R.id.child_lins);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Selection is read from the entity on every bind, so a recycled row never keeps another
		// group's state; changing it is left to checkListener and a redraw.
		boolean isSelect = group.isItemSelect();
		holder.selectIcon.setSelected(isSelect);
		// Both branches set all four views, because a row can be reused between the header and
		// child layouts.
		if(group.getIsAll() == 1 && position == 0){
			holder.parentTitle.setVisibility(View.VISIBLE);
			holder.parentLayout.setVisibility(View.VISIBLE);
			holder.childTitle.setVisibility(View.GONE);
			holder.childLayout.setVisibility(View.GONE);
		} else {
			holder.parentTitle.setVisibility(View.GONE);
			holder.parentLayout.setVisibility(View.GONE);
			holder.childTitle.setVisibility(View.VISIBLE);
			holder.childLayout.setVisibility(View.VISIBLE);
		}
		// The child title is set even for the header row, where it is hidden.
		holder.childTitle.setText(group.getCircleName());
		// Stores the position as an Integer tag; the shared checkListener needs it to know which
		// group was tapped.
		holder.selectIcon.setTag(position);
		holder.selectIcon.setOnClickListener(checkListener);
		return convertView;
	}
	
	private class ViewHolder {
		public TextView parentTitle;
		public TextView childTitle;
		public ImageView selectIcon;
		public View parentLayout;
		public View childLayout;
	}
}
