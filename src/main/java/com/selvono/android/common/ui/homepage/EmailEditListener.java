/*
 * Sends edited email text to the server through the data manager and passes the value to
 * EmailUpdateCallback, so the user detail updates only on success.
 */
package com.selvono.android.common.ui.homepage;

class EmailEditListener implements EditPersonalTextInfoActivity.TextSaveCallback {
	final EditPersonalInfoActivity activity;
    EmailEditListener(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onTextSaved(String value) {
        activity.dataManager
        .updateEmail(
                activity,
                new EmailUpdateCallback(this, value), value);
    }
}
