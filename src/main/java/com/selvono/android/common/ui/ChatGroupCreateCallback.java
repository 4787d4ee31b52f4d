/*
 * Handles the result of a create-group request for MainActivity, and both outcomes dismiss the
 * activity's loading dialog first. On success the returned group is cached and its chat screen is
 * opened. An "addChatGroupInfo" event is then posted so that subscribers learn of the new group.
 * On failure the message is shown as a toast.
 */
package com.selvono.android.common.ui;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ChatGroupCreateCallback implements Callback<ChatGroupInfoWrapper> {

		final MainActivity mainActivity;
		
		ChatGroupCreateCallback(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onSuccess(ChatGroupInfoWrapper response) {
			mainActivity.loadingDialog.dismiss();
			ChatGroupInfo data = response.getResponse();
			// Copies the member list into the JSON member field before saving, so the cached
			// record also holds the members through that setter.
			data.setJsonGroupMembers(data.getGroupMembers());
			AppModel.getInstance().getChatGroupCacheApi().saveGroup(data);
			ChatCommunicationActivity.launch(mainActivity, 0, "", "", data.getGroupId(), data.getGroupName(), data.getGroupIcon());
			Map<String, ChatGroupInfo> eventMap = new HashMap<String, ChatGroupInfo>();
			eventMap.put("addChatGroupInfo", data);
			EventBus.getDefault().post(eventMap);
		}

		@Override
		public void onFailure(String msg) {
			mainActivity.loadingDialog.dismiss();
			ToastUtils.showToast(mainActivity.context, msg);
		}
	}
