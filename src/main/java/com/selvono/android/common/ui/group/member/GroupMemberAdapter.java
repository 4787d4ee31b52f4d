/*
 * Adapter for a group's member list. In mode 2 it also shows a request-handling area with agree
 * and reject buttons. Each row is drawn from its CircleMember: nickname, role badge and request
 * state. Each bind attaches new Agree/RejectClickListeners holding this adapter, the member and
 * the row's holder. Their callbacks change the row's views directly and write the new state back
 * to the member, so a later getView shows the same result.
 */
package com.selvono.android.common.ui.group.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupMemberAdapter extends BaseAdapter {
	private List<CircleMember> members;
	Context context;
	private DisplayImageOptions imageOptions;
	private ArrayList<Map<Integer, Boolean>> selectionStates;
	/**
	 * A value of 2 shows the request-handling area; any other value hides it.
	 */
	private int mode;
	/**
	 * 1 routes requests through the group API and labels the owner with the group-owner text;
	 * other values use the circle API and the circle-owner text.
	 */
	int groupKind=0;
	/**
	 * Sent to either API as the target group when a request is answered.
	 */
	int groupId;
	public GroupMemberAdapter(Context context, List<CircleMember> members,int groupid, int mode,int groupKind) {
		this.context = context;
		this.members = members;
		this.imageOptions = UIHelper.getLoadingImageOptions();
		this.mode = mode;
		this.groupKind=groupKind;
		this.groupId=groupid;
		selectionStates = new ArrayList<Map<Integer, Boolean>>();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CircleMember member = members.get(position);
		MemberViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MemberViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_member_item, null);
			viewHolder.bindViews(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(member.getIcon(),
				viewHolder.avatar, imageOptions);

		// The nickname is cleared when empty so a recycled row does not keep the previous member's
		// name.
		if (!StringUtil.isEmpty(member.getNickName()))
			viewHolder.nameView.setText(member.getNickName() + "");
		else
			viewHolder.nameView.setText("");
		if (mode == 2) {
			viewHolder.dealLayout.setVisibility(View.VISIBLE);
			// State 0 (pending) shows the buttons, state 1 the agreed text and state 2 the
			// rejected text. Other states leave the views as the recycled row had them.
			switch (member.getState()) {
			case 0:
				viewHolder.passLayout.setVisibility(View.VISIBLE);
				viewHolder.statusView.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.passLayout.setVisibility(View.GONE);
				viewHolder.statusView.setVisibility(View.VISIBLE);
				viewHolder.statusView.setText("已同意");
				break;
			case 2:
				viewHolder.passLayout.setVisibility(View.GONE);
				viewHolder.statusView.setVisibility(View.VISIBLE);
				viewHolder.statusView.setText("已拒绝");
				break;
			default:
				break;
			}
		} else {
			viewHolder.dealLayout.setVisibility(View.GONE);
		}

		// Type 1 shows the owner label, type 2 the administrator label, and any other type hides
		// the badge.
		if (member.getType() == 1) {
			viewHolder.hostView.setVisibility(View.VISIBLE);
			if(this.groupKind==1)
			{
				viewHolder.hostView.setText("群主");
			}
			else{
				viewHolder.hostView.setText("圈主");
			}
			
		} else if (member.getType() == 2) {
			viewHolder.hostView.setVisibility(View.VISIBLE);
			viewHolder.hostView.setText("管理员");
		} else {
			viewHolder.hostView.setVisibility(View.GONE);
		}

		// New listeners are attached on every bind so a recycled row acts on its current member,
		// not the one it showed before.
		viewHolder.agreeView.setOnClickListener(new AgreeClickListener(this,
				member, viewHolder));
		viewHolder.rejectView.setOnClickListener(new RejectClickListener(this,
				member, viewHolder));

		return convertView;
	}

	/**
	 * Holds one row's views. The callbacks keep a reference to it so they can update the row when
	 * the server replies.
	 */
	class MemberViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView hostView;
		TextView statusView;
		TextView agreeView;
		TextView rejectView;
		FrameLayout dealLayout;
		LinearLayout passLayout;

		public void bindViews(View view) {
			avatar = (ImageView) view.findViewById(R.id.im_member_head);
			nameView = (TextView) view.findViewById(R.id.tv_member_name);
			hostView = (TextView) view.findViewById(R.id.tv_group_host);
			statusView = (TextView) view.findViewById(R.id.chatList_chuli);
			agreeView = (TextView) view.findViewById(R.id.pass);
			rejectView = (TextView) view.findViewById(R.id.nopass);
			dealLayout = (FrameLayout) view.findViewById(R.id.fl_deal);
			passLayout = (LinearLayout) view.findViewById(R.id.passlayout);
		}
	}
}
