/*
 * Adapts a list of MyGroupEntity items to rows of the item_circle_group layout. Each row shows the
 * group icon through the shared ImageLoader, the group name, the last dynamic as nick and text,
 * and a post count that is hidden when it is zero. Rows are reused through a GroupViewHolder kept
 * as the row view's tag.
 */
package com.selvono.android.common.ui.circle.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class CircleGroupAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the caller makes to this list appear after
	 * notifyDataSetChanged.
	 */
	private List<MyGroupEntity> groups;
	private DisplayImageOptions options;
	private Activity activity;

	public CircleGroupAdapter(List<MyGroupEntity> topics,
			DisplayImageOptions options, Activity activity) {
		this.groups = topics;
		this.options = options;
		this.activity = activity;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		GroupViewHolder vh = new GroupViewHolder();
		MyGroupEntity entity = groups.get(position);
		// A row is inflated and its holder bound only when no recycled view is given; otherwise
		// the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_circle_group, null);
			vh.bindViews(convertView);
			convertView.setTag(vh);
		} else {
			vh = (GroupViewHolder) convertView.getTag();
		}
		// Only the first row shows the divider. If its circle name is the literal "公开", it gets
		// the bundled default_group_all drawable instead of a loaded thumbnail.
		if (position == 0) {
			vh.dividerView.setVisibility(View.VISIBLE);
			if("公开".equals(entity.getCircleName())) {
				vh.iconView.setImageResource(R.drawable.default_group_all);
			} else {
				ImageLoader.getInstance().displayImage(
						UIHelper.getThumbnailUrl(entity.getIcon(), true), vh.iconView,
						options);
			}
		} else {
			vh.dividerView.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					UIHelper.getThumbnailUrl(entity.getIcon(), true), vh.iconView, options);
		}
		// Without a last-dynamic nick the text is cleared, so a recycled row does not keep the
		// previous row's message.
		if (entity.getLastDynamicNick() != null) {
			vh.newMessageView.setText(entity.getLastDynamicNick() + ":"
					+ entity.getLastDynamic());
		} else {
			vh.newMessageView.setText("");
		}
		vh.nameView.setText(entity.getCircleName());
		// Visibility is set in both branches because a recycled row may carry the previous row's
		// state; for example, a count of 0 hides the badge and a count of 3 shows "3".
		if (entity.getTotalDynamicCount() > 0) {
			vh.postCountView.setVisibility(View.VISIBLE);
			vh.postCountView.setText(entity.getTotalDynamicCount() + "");
		} else {
			vh.postCountView.setVisibility(View.GONE);
		}
		return convertView;
	}

	class GroupViewHolder {
		public ImageView iconView;
		public TextView nameView, postCountView;
		private TextView newMessageView;
		public View dividerView;

		public void bindViews(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_group_name);
			postCountView = (TextView) view.findViewById(R.id.tv_post_num);
			iconView = (ImageView) view.findViewById(R.id.im_group_icon);
			dividerView = (View) view.findViewById(R.id.v_divider);
			newMessageView = (TextView) view.findViewById(R.id.new_message);
		}
	}
}
