/*
 * Runs on a background thread. It reads the phone contacts, wraps each one as an unchosen
 * SamContact, dedupes them into the activity, and then posts message 0 so the activity's handler
 * rebinds the list on the main thread.
 */
package com.selvono.android.colleagues.ui;

import com.selvono.android.colleagues.entity.SamContact;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask implements Runnable {
    private List<Contact> contactList;
    final PhoneMailListActivity activity;

    LoadContactsTask(PhoneMailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The read list is cached in this task, so running the same instance again reuses it
        // unless the first read was empty.
        if (contactList == null || contactList.size() == 0) {
            contactList = BitmapUtils.readContacts(activity);
        }
        activity.contacts = new ArrayList<SamContact>();
        for (int i = 0; i < contactList.size(); i++) {
            SamContact contact = new SamContact();
            contact.setChoosed(false);
            contact.setName(contactList.get(i).getName());
            contact.setPhone(contactList.get(i).getPhone());
            activity.contacts.add(contact);
        }
        // dedupeContacts replaces activity.contacts and fills the search suggestions, so it must
        // run before the handler message is posted.
        activity.dedupeContacts(activity.contacts);
        activity.handler.sendEmptyMessage(0);
        
    }

}
