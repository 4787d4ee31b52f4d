/*
 * Shows the conversation list. One ChatListAdapter is built over the chats field and kept;
 * refresh() empties and refills that same list from the chat API, then notifies the adapter.
 * refresh runs after setup and on every resume, so returning from a conversation shows updated
 * chats.
 */
package com.selvono.android.common.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.ui.base.BaseFragment;
import com.selvono.android.common.ui.communicate.adapter.ChatListAdapter;
import com.selvono.android.common.ui.message.SystemMsgActivity;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 page of the main screen: the newest chat of each private and group conversation; a tap
 * opens the conversation (ChatListAdapter's row listener). The 系统消息 row above them opens
 * SystemMsgActivity (join requests and invites).
 */
public class FragmentMessageActivity extends BaseFragment implements View.OnClickListener {

	List<Chat> chats = new ArrayList<Chat>();
	ChatListAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_message;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new ChatListAdapter(activity, chats, false);
		ListView list = (ListView) rootView.findViewById(R.id.chatList_listView);
		// The header is inflated against the list to get layout params but not attached;
		// addHeaderView attaches it. Older platforms need addHeaderView to be called before
		// setAdapter.
		View header = inflater.inflate(R.layout.header_sys_message, list, false);
		header.setOnClickListener(this);
		list.addHeaderView(header);
		list.setAdapter(adapter);
		refresh();
	}

	@Override
	public void onClick(View v) {
		// Opens the circle system messages (promptType 1). The result goes back to the hosting
		// activity.
		SystemMsgActivity.startForResult(activity, 1);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * Reloads the conversations in place, so the adapter keeps the same list.
	 */
	public void refresh() {
		// adapter exists only after onActivityCreated, so an earlier call does nothing.
		if (adapter == null) {
			return;
		}
		chats.clear();
		chats.addAll(AppModel.getInstance().getChatApi().getChatsByKey("COLLEAGUE_ACTION_NAME_IM"));
		adapter.notifyDataSetChanged();
	}
}
