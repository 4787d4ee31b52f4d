/*
 * Stores the activity, user id, nickname and an optional view mode, and opens the album screen for
 * that user when clicked.
 */
package com.selvono.android.common.ui.widget.span;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.ui.circle.PersonalAlbumActivity;

/**
 * 用户名链接：点击打开该用户的个人相册
 */
public class PersonalAlbumSpan extends BaseLinkSpan {

	private final Activity activity;
	private final int userId;
	private final String nickName;
	/**
	 * Null when built with the three-argument constructor; it decides which start overload runs,
	 * so the view mode is passed only when given.
	 */
	private final Integer viewMode;

	public PersonalAlbumSpan(Activity activity, int userId, String nickName) {
		this.activity = activity;
		this.userId = userId;
		this.nickName = nickName;
		this.viewMode = null;
	}

	public PersonalAlbumSpan(Activity activity, int userId, String nickName, int viewMode) {
		this.activity = activity;
		this.userId = userId;
		this.nickName = nickName;
		this.viewMode = viewMode;
	}

	@Override
	public void onLinkClick(View widget) {
		if (viewMode == null) {
			PersonalAlbumActivity.start(activity, userId, nickName);
		} else {
			PersonalAlbumActivity.start(activity, userId, nickName, viewMode);
		}
	}
}
