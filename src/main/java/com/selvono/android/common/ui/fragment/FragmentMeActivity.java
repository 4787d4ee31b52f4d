/*
 * Builds the 我 page. onActivityCreated looks up the name and number views, makes this fragment the
 * click listener of every row in ROWS, and shows the account. onClick reads the current login and
 * switches on the tapped row's id to start the matching screen; the invite row adds the current
 * circle. refresh() can be called from outside before the view exists, and the null check on
 * nameText covers that case.
 */
package com.selvono.android.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.ui.base.BaseFragment;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;
import com.selvono.android.common.ui.group.AddMemberSelectActivity;
import com.selvono.android.common.ui.group.MyGroupListActivity;
import com.selvono.android.common.ui.homepage.CircleDynamicCollectionActivity;
import com.selvono.android.common.ui.homepage.EditPersonalInfoActivity;
import com.selvono.android.common.ui.homepage.FeedbackActivity;
import com.selvono.android.common.ui.homepage.SettingActivity;
import com.selvono.android.common.ui.homepage.ShareAppToFriendActivity;
import com.selvono.android.common.ui.message.MessageListActivity;
import com.selvono.android.tongshiquan.R;

/**
 * 我 page of the main screen: the account and the rows that open the personal screens.
 */
public class FragmentMeActivity extends BaseFragment implements View.OnClickListener {

	/**
	 * Every id here gets this fragment as its click listener. An id listed here without a case in
	 * onClick falls through to the default and does nothing.
	 */
	private static final int[] ROWS = { R.id.rela_me_mydataly, R.id.rela_me_post, R.id.rela_me_collection,
			R.id.rela_me_mes, R.id.rela_me_join, R.id.rela_me_invite_friend, R.id.rela_me_share_to_friend,
			R.id.rela_me_feedback, R.id.rela_me_setting };

	TextView nameText;
	TextView loginTypeText;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_me;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		nameText = (TextView) rootView.findViewById(R.id.tv_me_name);
		loginTypeText = (TextView) rootView.findViewById(R.id.tv_me_logintype);
		for (int id : ROWS) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		refresh();
	}

	/**
	 * Shows the logged-in account's nickname and number.
	 */
	public void refresh() {
		// nameText is set only in onActivityCreated, so an earlier call returns without touching
		// any view.
		if (nameText == null) {
			return;
		}
		Login login = AppModel.getInstance().getUserApi().getLogin();
		// With no stored login, both texts keep what they already show.
		if (login != null) {
			nameText.setText(login.getNickName());
			loginTypeText.setText(login.getPhone());
		}
	}

	/**
	 * Shows the nickname of a changed user detail.
	 */
	public void refresh(UserDetail detail) {
		// Only the nickname is updated; the number text is left as it is.
		if (nameText != null) {
			nameText.setText(detail.getNickName());
		}
	}

	@Override
	public void onClick(View v) {
		// The login is read once per click, before the switch; only the post row uses it.
		Login login = AppModel.getInstance().getUserApi().getLogin();
		switch (v.getId()) {
		case R.id.rela_me_mydataly:
			startActivity(new Intent(activity, EditPersonalInfoActivity.class));
			break;
		case R.id.rela_me_post:
			PersonalAlbumActivity.start(activity, login.getUserID(), login.getNickName());
			break;
		case R.id.rela_me_collection:
			startActivity(new Intent(activity, CircleDynamicCollectionActivity.class));
			break;
		case R.id.rela_me_mes:
			// The unread marker belongs to the hosting activity's layout, so it is looked up
			// there. It is hidden as soon as the message list is opened.
			activity.findViewById(R.id.tv_me_unread).setVisibility(View.GONE);
			startActivity(new Intent(activity, MessageListActivity.class));
			break;
		case R.id.rela_me_join:
			startActivity(new Intent(activity, MyGroupListActivity.class));
			break;
		case R.id.rela_me_invite_friend:
			Intent invite = new Intent(activity, AddMemberSelectActivity.class);
			// The invite carries type 1 plus the current circle's name and id, all taken from the
			// circle API when the row is tapped.
			invite.putExtra("type", 1);
			invite.putExtra("circleName", AppModel.getInstance().getCircleApi().getCurrentCircleName());
			invite.putExtra("circleId", AppModel.getInstance().getCircleApi().getCurrentCircleId());
			startActivity(invite);
			break;
		case R.id.rela_me_share_to_friend:
			startActivity(new Intent(activity, ShareAppToFriendActivity.class));
			break;
		case R.id.rela_me_feedback:
			startActivity(new Intent(activity, FeedbackActivity.class));
			break;
		case R.id.rela_me_setting:
			startActivity(new Intent(activity, SettingActivity.class));
			break;
		default:
			break;
		}
	}
}
