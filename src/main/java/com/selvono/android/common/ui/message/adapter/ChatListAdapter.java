/*
 * Adapter for chat messages about dynamics. Each row shows the sender's avatar and name, then
 * either the message as comment text or a support icon, chosen by the dynamic entity type. It also
 * shows the send time and a preview of the dynamic as an image or as text. Rows are recycled
 * through a ViewHolder kept in the view's tag. Every row gets a DynamicClickListener that opens
 * the dynamic's detail page by position. The list is kept by reference, so changes to it appear
 * after notifyDataSetChanged.
 */
package com.selvono.android.common.ui.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentDynamicExtraEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {

	/**
	 * Package-visible so DynamicClickListener can read the activity and the list.
	 */
	Activity activity;
	List<Chat> chats;

	private DisplayImageOptions defaultOptions;

	public ChatListAdapter(List<Chat> list, Activity context) {
		defaultOptions = UIHelper.getLoadingImageOptions();
		this.activity = context;
		chats = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for one.
		return chats == null ? 0 : chats.size();
	}

	@Override
	public Object getItem(int id) {
		return chats.get(id);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	class ViewHolder {
		ImageView userIcon;
		ImageView supportIcon;
		ImageView dynamicImage;
		TextView nickName;
		TextView commentText;
		TextView timeText;
		TextView dynamicText;
		RelativeLayout dynamicLayout;

		public void bindViews(View view) {
			userIcon = (ImageView) view.findViewById(R.id.im_user_icon);
			supportIcon = (ImageView) view.findViewById(R.id.im_support);
			dynamicImage = (ImageView) view.findViewById(R.id.im_dynamic);
			nickName = (TextView) view.findViewById(R.id.tv_nick_name);
			commentText = (TextView) view.findViewById(R.id.tv_comment);
			timeText = (TextView) view.findViewById(R.id.tv_time);
			dynamicText = (TextView) view.findViewById(R.id.tv_dynamic);
			dynamicLayout = (RelativeLayout) view.findViewById(R.id.rl_dynamic);
		}
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		Chat chat = chats.get(position);
		ContentDynamicExtraEntity contentDynamicExtraEntity = chat.getContentDynamicExtraEntity();
		ViewHolder viewHolder = new ViewHolder();
		// Only a fresh inflation binds the views and stores the holder. Recycled views bring
		// theirs in the tag, so every view below must be reset for each row.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_message_list, null);
			viewHolder.bindViews(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(chat.getSenderIcon(), true), viewHolder.userIcon,
				defaultOptions);
		viewHolder.nickName.setText(chat.getSenderName());
		// Types 1 and 3 show the content as comment text, and type 2 shows only the support icon.
		// Other types leave both views as the recycled row had them.
		switch (contentDynamicExtraEntity.getType()) {
		case 1:
		case 3:
			viewHolder.commentText.setVisibility(View.VISIBLE);
			viewHolder.supportIcon.setVisibility(View.GONE);
			viewHolder.commentText.setText(chat.getContent());
			// Appends an ellipsis marker when the view already reports more than three lines.
			if (viewHolder.commentText.getLineCount() > 3) {
				viewHolder.commentText.append("……");
			}
			break;
		case 2:
			viewHolder.commentText.setVisibility(View.GONE);
			viewHolder.supportIcon.setVisibility(View.VISIBLE);
			break;
		}

		viewHolder.timeText.setText("" + (chat.getSendTimeStr()));
		// An image wins over text in the preview. With neither, the whole preview block is hidden.
		if (!StringUtil.isEmpty(contentDynamicExtraEntity.getDynamicImage())) {
			viewHolder.dynamicLayout.setVisibility(View.VISIBLE);
			viewHolder.dynamicImage.setVisibility(View.VISIBLE);
			viewHolder.dynamicText.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(contentDynamicExtraEntity.getDynamicImage(), true),
					viewHolder.dynamicImage, defaultOptions);
		} else {
			viewHolder.dynamicImage.setVisibility(View.GONE);
			viewHolder.dynamicLayout.setVisibility(View.VISIBLE);
			if (!StringUtil.isEmpty(contentDynamicExtraEntity.getDynamicContent())) {
				viewHolder.dynamicText.setVisibility(View.VISIBLE);
				viewHolder.dynamicText.setText("" + contentDynamicExtraEntity.getDynamicContent());
			} else {
				viewHolder.dynamicLayout.setVisibility(View.GONE);
			}

		}
		// A new listener on each bind captures this row's position, so a recycled view gets the
		// current row's position.
		view.setOnClickListener(new DynamicClickListener(this, position));
		return view;
	}

}
