/*
 * Receives the version-check result for MainActivity. Update types 1 and 2 pass the response to a
 * new UpdateChecker, which shows the dialog. Any other type, and any failure, records that no new
 * version exists; a null response changes nothing.
 */
package com.selvono.android.common.ui;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;
import com.selvono.android.common.model.util.AppInfo;
import com.selvono.android.common.utils.ToastUtils;

class UpdateCheckCallback implements Callback<UpdateWrapper> {
		final MainActivity activity;

		UpdateCheckCallback(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(UpdateWrapper response) {
			if(response != null){
				// Computed here only to choose the branch; checkUpdate derives the type again from
				// the same entity.
				int updateType = AppInfo.getUpdateType(activity, response.getResponse());
				if (updateType == 2
						|| updateType == 1) {
					new UpdateChecker(activity).checkUpdate(activity, response);
				} else {
					UpdateChecker updateChecker = new UpdateChecker(activity);
					updateChecker.setHasNewVersion(false);
				}
			}
		}

		@Override
		public void onFailure(String msg) {
			// A failure shows the message and then clears the flag, just as the no-update branch
			// does.
			ToastUtils.showToast(activity, msg);
			UpdateChecker updateChecker = new UpdateChecker(activity);
			updateChecker.setHasNewVersion(false);
		}
	}
