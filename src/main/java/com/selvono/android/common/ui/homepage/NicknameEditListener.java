/*
 * Sends an edited nickname to the server through the data manager; NicknameUpdateCallback gets the
 * same value and applies it locally only after success.
 */
package com.selvono.android.common.ui.homepage;

class NicknameEditListener implements EditPersonalTextInfoActivity.TextSaveCallback {
	final EditPersonalInfoActivity activity;
    NicknameEditListener(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onTextSaved(String value) {
        activity.dataManager
        .updateNickname(
                activity,
                new NicknameUpdateCallback(this, value), value);
    }
}
