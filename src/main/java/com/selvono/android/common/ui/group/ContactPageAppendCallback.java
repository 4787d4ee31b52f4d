/*
 * Takes the contacts returned by the contact provider's pass over a page, appends them to
 * InviteContactActivity's contact list and refreshes the adapter. ContactPageCallback creates this
 * callback only when the page was non-empty. Failures show the error through the parent's activity
 * context.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class ContactPageAppendCallback implements Callback<List<Contact>> {
	final ContactPageCallback parent;

	ContactPageAppendCallback(ContactPageCallback this$0) {
		parent = this$0;
	}

	@Override
	public void onSuccess(List<Contact> contacts) {
		InviteContactActivity activity = parent.activity;
		activity.contacts.addAll(contacts);
		// allContacts refers to the list passed in, so it holds only this batch, while contacts
		// builds up every batch.
		activity.allContacts = contacts;
		activity.contactAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showError(parent.activity.context, message);

	}
}
