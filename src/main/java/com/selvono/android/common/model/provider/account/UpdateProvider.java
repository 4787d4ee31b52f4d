/*
 * Implements UpdateApi by starting one task per call. checkUpdate runs UpdateCheckTask and
 * downloadUpdate runs InstallApkTask, each given this provider, the activity and the callbacks.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.callback.UpdateApi;
import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;
import com.selvono.android.common.model.provider.api.AppUpdateProvider;

public class UpdateProvider  implements UpdateApi{

	Context context;
	AppUpdateProvider providerCache;

	UpdateWrapper updateWrapper;

	public UpdateProvider(Context context) {
		this.context = context;
		// Built once per provider from the constructor's context.
		providerCache =new AppUpdateProvider(context);
	}

	@Override
	public String getVersionName(Context context) {
		// Always returns an empty string; the context argument is not read.
		return "";
	}
	
	@Override
	public void checkUpdate(Activity activity, Callback<UpdateWrapper> callback) {
		new UpdateCheckTask(this,activity, callback).startTask();
	}

	@Override
	public void downloadUpdate(Activity activity, Callback<Void> feedback, DownloadProgress jobCallback) {

		new InstallApkTask(this,activity, feedback, jobCallback).startTask();
	}

}
