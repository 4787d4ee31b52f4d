/*
 * Background thread that fetches a group icon, stores it on the group as base64 and then shows it.
 */
package com.selvono.android.common.model.provider.dao;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.utils.ImageUtils;

class GroupIconDownloadThread extends Thread{

	private final Context context;
	private final Callback callback;
	private final ImageView view;
	private final ChatGroupInfo info;
	
	final ChatGroupRepository owner;
	
	GroupIconDownloadThread(ChatGroupRepository owner, ChatGroupInfo info, Context context, Callback callback, ImageView view){
		this.owner = owner;
		this.info = info;
		this.context = context;
		this.callback = callback;
		this.view = view;
	}
	
	@Override
	public void run(){
		Drawable drawable = AppModel.getInstance().getUserApi().getGroupIcon(info);
		String base64 = ImageUtils.drawableToBase64(drawable);
		
		// Setting isNeedJoinIcon false before saveGroup lets the stored icon survive later saves
		// and sends the next loadGroupIcon down the decode path.
		info.setGroupIcon_Join(base64);
		info.setIsNeedJoinIcon(false);
		AppModel.getInstance().getChatGroupCacheApi().saveGroup(info);
		
		// The view is updated only when the context is an Activity; the callback runs on this
		// worker thread, not the UI thread.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new IconDownloadViewUpdater(this, view, drawable));
		}
		if (callback != null) {
			callback.onSuccess(drawable);
		}
	}
}
