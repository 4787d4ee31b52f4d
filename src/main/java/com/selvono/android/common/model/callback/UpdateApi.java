/*
 * Declares update checking, a download that reports through a DownloadProgress, and a version name
 * read.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;

public interface UpdateApi {

	void checkUpdate(Activity activity, Callback<UpdateWrapper> callback);

	void downloadUpdate(Activity activity, Callback<Void> callback,
			DownloadProgress progress);

	/**
	 * Takes any Context and returns the name directly, without a callback.
	 */
	String getVersionName(Context activity);

}
