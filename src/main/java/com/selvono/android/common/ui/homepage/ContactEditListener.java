/*
 * Sends edited contact text to the server and hands the value to ContactUpdateCallback, so the
 * local user detail changes only after the server accepts it.
 */
package com.selvono.android.common.ui.homepage;

class ContactEditListener implements EditPersonalTextInfoActivity.TextSaveCallback {
	final EditPersonalInfoActivity activity;
    ContactEditListener(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onTextSaved(String value) {
        activity.dataManager
        .updateContact(
                activity,
                new ContactUpdateCallback(this, value), value);
    }
}
