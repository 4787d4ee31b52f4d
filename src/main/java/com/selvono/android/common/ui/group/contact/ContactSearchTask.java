package com.selvono.android.common.ui.group.contact;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.provider.BaseLoader;

import java.util.ArrayList;
import java.util.List;

class ContactSearchTask extends BaseLoader {

    /**
     * @param picker
     *            the picker holding the contacts
     * @param context
     *            the activity
     * @param callback
     *            the result callback
     * @param keyword
     *            the text to look for in the names
     */
    ContactSearchTask(ContactPicker picker, Activity context,
            Callback callback, String keyword) {
        super(context, callback);
        this.picker = picker;
        this.keyword = keyword;
    }

    /** The keyword. */
    private final String keyword;

    /** The picker. */
    final ContactPicker picker;

    /*
     * (non-Javadoc)
     * 
     * @see com.selvono.android.common.model.provider.BaseLoader#loadInBackground()
     */
    @Override
    public Object loadInBackground() {
        return filterByName();
    }

    /**
     * Filter by name.
     * 
     * @return the list
     */
    public List<Contact> filterByName() {
        List<Contact> contacts = new ArrayList<Contact>();

        if (picker.contacts != null) {
            for (Contact contact : picker.contacts) {
                if (contact.getName().indexOf(keyword) >= 0) {
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }

}
