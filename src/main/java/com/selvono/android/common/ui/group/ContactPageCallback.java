/*
 * First stage of loading a page of contacts. It closes the progress dialog and, when the page has
 * entries, hands them to the activity's contact provider for a second pass, whose result
 * ContactPageAppendCallback appends. A null or empty page stops here and leaves the list
 * unchanged. A failure shows the error.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class ContactPageCallback implements Callback<List<Contact>> {
	final InviteContactActivity activity;
	
	ContactPageCallback(InviteContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final List<Contact> contacts) {
		// The dialog is dismissed before the second pass starts, so the append step runs with no
		// progress dialog showing.
		activity.progressDialog.dismiss();

		if (contacts != null && contacts.size() > 0) {
			activity.contactProvider.loadContacts(activity.activity, new ContactPageAppendCallback(this),
					contacts);
		}
	}

	@Override
	public void onFailure(String message) {
		activity.progressDialog.dismiss();
		ToastUtils.showError(activity, message);
	}
}
