/*
 * Loads the circles the user follows and adds each circle's unread chat count to its unread
 * number. It then caches the circle list to a file named after the current user ID and returns the
 * wrapper. It runs as a BaseLoader that can show a loading message.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.DefaultFileDao;

class CircleListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	/**
	 * Holds appContext, which is used only for the file cache. The constructor's first context
	 * goes to the superclass for loading UI.
	 */
	private final Context context;
	
	CircleListTask(CircleDataModel circleDataModel, Context context, Callback callback, boolean isShowLoadingMessage, Context appContext) {
		super(context, callback, isShowLoadingMessage);
		this.circleDataModel = circleDataModel;
		this.context = appContext;
	}

	@Override
	public Object load() {
		return this.loadCircles();
	}
	
	public CircleListWrapper loadCircles() {
		CircleListWrapper circleListWrapper = circleDataModel.remoteDao.getAttentionCircles();
		// Counts are merged and the cache is written only when the DAO returned a wrapper with a
		// non-null response list.
		if (circleListWrapper != null && circleListWrapper.getResponse() != null) {
			try {
				// add the unread chat messages to each circle's unread count
				for (Circle circle: circleListWrapper.getResponse()) {
					int messageNum = AppModel.getInstance().getChatApi().getUnreadCount(circle.getCircleId());
					// Example: a circle reporting 2 unread plus 3 unread chat messages ends with
					// 5.
					circle.setUnReadNum(messageNum + circle.getUnReadNum());
				}
				// Each cache file is per user, for example "circleList_user" followed by the ID,
				// so one user's cached list is never read under another user's key.
				String userID = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
				(new DefaultFileDao(context)).writeObject("circleList_user" + userID, circleListWrapper.getResponse());
				return circleListWrapper;
			} catch (Exception e) {
				// Any failure in merging or caching is only logged. The wrapper is still returned
				// at the end, and counts merged before the failure stay changed.
				e.printStackTrace();
			}
		}
		return circleListWrapper;
	}
	
}
