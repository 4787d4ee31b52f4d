/*
 * Receives push-service broadcasts whose "action" extra selects the work. A message payload is
 * decoded, parsed as a Chat and turned into a reminder notification or a stored chat. A client id
 * is registered with the server, with GetUiCallback reporting failures. Payloads are handled only
 * for a logged-in user.
 */
package com.selvono.android.common.model.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.myjson.Gson;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.utils.ToastUtils;

public class GetUiReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		// A missing action reads as 0 and matches no case.
		switch (bundle.getInt("action")) {
		case 10001: // message payload
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// Decoded with the platform default charset.
				String data = new String(payload);
				handlePayload(context, data);
			}
			break;
		case 10002: // client id
			String clientId = bundle.getString("clientid");
			// Register the client id with the server.
			AppModel.getInstance().getUserApi().registerClientId(context, clientId, new GetUiCallback(this, context));
			break;

		}
	}
	
	private void handlePayload(Context context, String data){
		ToastUtils.log("GetUiReceiver", data);
		if (AppModel.getInstance().getUserApi().isLoggedIn()) {
			Gson gson = new Gson();
			Chat chat = gson.fromJson(data, Chat.class);
			// Reminders 1001 and 1002 pass a null chat, so only the general do-not-disturb
			// schedule applies. Their fixed tags keep at most one notification of each kind.
			if(chat.getMsgType()==1001){//日报提醒 
				ChatMessageReceiver.notifyChat(context, "broadCastReport",5, "日报提醒",
						"日报提醒",chat.getContent(), null);
			}else if(chat.getMsgType()==1002){//签到提醒
				ChatMessageReceiver.notifyChat(context, "broadCastSign",6, "签到提醒",
						"签到提醒",chat.getContent(), null);
			}else{//聊天
				// Other payloads are stored only when addressed to the current user, with the
				// sender name prepended to the content; no notification is posted here.
				if(chat.getReceiverId()==AppModel.getInstance().getUserApi().getLogin().getUserID()){
					chat.setContent(chat.getSenderName()+chat.getContent());
					AppModel.getInstance().getChatApi().saveChat(chat);
				}
			}
		}
	}
}
