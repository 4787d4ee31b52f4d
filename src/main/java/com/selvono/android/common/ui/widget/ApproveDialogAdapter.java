/*
 * Supplies rows for a list of approval choices, where each row shows the string at a position in
 * the given list beside the drawable at the same index of a fixed six-entry icon array. getView
 * inflates the row layout only when no recycled view is offered. It stores the row's text and
 * image views in a ViewHolder attached as the view's tag, so later binds just set the text and
 * background.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

class ApproveDialogAdapter extends BaseAdapter {

	private ArrayList<String> items;

	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private Context context;
	/**
	 * Entry i of this array is drawn beside item i, so the order of the item list must follow this
	 * array.
	 */
	private int[] icons = { R.drawable.holiday, R.drawable.overtime,
			R.drawable.out, R.drawable.travel, R.drawable.reimbursement,
			R.drawable.shopping };

	public ApproveDialogAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		displayOptions = UIHelper.getLoadingImageOptions();
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be reused, so a new one is inflated and its holder
		// attached; otherwise the holder cached on the recycled view skips the findViewById
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.approve_dialog_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_approve_name);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.img_approve_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameView.setText(items.get(position));
		holder.iconView.setBackgroundResource(icons[position]);
		return convertView;
	}

	private class ViewHolder {
		public TextView nameView;
		public ImageView iconView;
	}
}
