/*
 * Runnable that decodes a group's stored base64 icon, then sets it on the view through a
 * DrawableViewUpdater posted to the UI thread and reports it to the callback.
 */
package com.selvono.android.common.model.provider.dao;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.utils.ImageUtils;

class GroupIconLoadTask implements Runnable{
	private final Context context;
	private final Callback callback;
	private final ImageView view;
	private final ChatGroupInfo info;
	
	final ChatGroupRepository owner;
	
	GroupIconLoadTask(ChatGroupRepository owner, ChatGroupInfo info, Context context, Callback callback, ImageView view){
		this.owner = owner;
		this.info = info;
		this.context = context;
		this.callback = callback;
		this.view = view;
	}
	
	@Override
	public void run() {
		// Runs on the Looper thread of the Handler that ChatGroupRepository created, so decoding
		// and the callback happen there; a non-Activity context gets no view update.
		final Drawable drawable = ImageUtils.base64ToDrawable(info.getGroupIcon_Join());
		if (this.context instanceof Activity) {
			((Activity) context).runOnUiThread(new DrawableViewUpdater(GroupIconLoadTask.this,view,drawable));
		}
		if (callback != null) {
			callback.onSuccess(drawable);
		}
	}
}
