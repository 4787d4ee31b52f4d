/*
 * Sends edited signature text to the server through the data manager; SignatureUpdateCallback
 * receives the same value and applies it only after success.
 */
package com.selvono.android.common.ui.homepage;

class SignatureEditListener implements EditPersonalTextInfoActivity.TextSaveCallback {
	final EditPersonalInfoActivity activity;
    SignatureEditListener(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onTextSaved(String value) {
        activity.dataManager
        .updateSignature(
                activity,
                new SignatureUpdateCallback(this, value), value);
    }
}
