/*
 * Shows group labels for CustomListAdapter and reuses each row through a GroupHolder kept as the
 * view's tag. A group with a name shows its label box with that name. A group with an empty name
 * shows only the add icon in its place.
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.customListview.CustomListAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class MyGroupAdapter extends CustomListAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyGroupEntity> groups;

	public MyGroupAdapter(Context context, List<MyGroupEntity> groups) {
		this.context = context;
		// The list is kept by reference, and getCount reads its size on every call.
		this.groups = groups;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyGroupEntity entity = groups.get(position);
		final GroupHolder groupHolder;
		// The holder is built once per new row and read back from the tag on reuse, so
		// findViewById runs only for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.auto_linfree_item, null);
			groupHolder = new GroupHolder();
			groupHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_add_lable);
			groupHolder.labelLayout = (LinearLayout) convertView
					.findViewById(R.id.ly_lable);
			groupHolder.labelText = (TextView) convertView
					.findViewById(R.id.tv_lable);
			convertView.setTag(groupHolder);
		} else
			groupHolder = (GroupHolder) convertView.getTag();
		// Both views are set in each branch because a reused row may still show the other state
		// from the group it held before.
		if (!StringUtil.isEmpty(entity.getCircleName())) {
			groupHolder.icon.setVisibility(View.GONE);
			groupHolder.labelLayout.setVisibility(View.VISIBLE);
			groupHolder.labelText.setText(entity.getCircleName());
		} else {
			groupHolder.labelLayout.setVisibility(View.GONE);
			groupHolder.icon.setVisibility(View.VISIBLE);
		}
		convertView.getHeight();
		convertView.getWidth();

		return convertView;
	}

	/**
	 * Caches the three views of one row so they are looked up once.
	 */
	private class GroupHolder {
		LinearLayout labelLayout;
		TextView labelText;
		ImageView icon;
	}

}
