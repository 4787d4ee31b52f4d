/*
 * Replaces InviteContactActivity's whole contact list with the received contacts and refreshes the
 * adapter, whereas the append callbacks add to the list. Clearing first keeps old and new rows
 * from mixing. allContacts is left untouched. Failures only show the error.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class ContactsReplaceCallback implements Callback<List<Contact>> {
    final InviteContactActivity activity;

	ContactsReplaceCallback(InviteContactActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onSuccess(List<Contact> contacts) {
        activity.contacts.clear();
        activity.contacts.addAll(contacts);
        activity.contactAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showError(activity, message);
	}
}
