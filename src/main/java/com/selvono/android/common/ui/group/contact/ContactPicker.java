package com.selvono.android.common.ui.group.contact;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.util.BitmapUtils;

import java.util.List;

public class ContactPicker {

    /** The contacts. */
    List<Contact> contacts;

    /** The context. */
    Context context;

    /**
     * Instantiates a new contact picker.
     * 
     * @param context
     *            the context
     */
    public ContactPicker(Context context) {
        this.context = context;
    }

    /**
     * Load contacts if needed.
     */
    final void loadContactsIfNeeded() {
        if (contacts == null || contacts.size() == 0) {
            contacts = BitmapUtils.readContacts(context);
        }
    }

    /**
     * Load group members.
     * 
     * @param activity
     *            the activity
     * @param callback
     *            the callback
     * @param groupId
     *            the group id
     */
    public void loadGroupMembers(Activity activity,
            Callback<List<Contact>> callback, int groupId) {
        new GroupMemberContactsTask(this, activity, callback, groupId).execute();
    }

    /**
     * Load circle members.
     * 
     * @param activity
     *            the activity
     * @param callback
     *            the callback
     */
    public void loadCircleMembers(Activity activity,
            Callback<List<Contact>> callback) {
        new CircleContactsTask(this, activity, callback).execute();
    }

    /**
     * Search contacts.
     * 
     * @param activity
     *            the activity
     * @param callback
     *            the callback
     * @param key
     *            the key
     */
    public void searchContacts(Activity activity,
            Callback<List<Contact>> callback, String key) {
        new ContactSearchTask(this, activity, callback, key).execute();
    }

    /**
     * Join phones.
     * 
     * @return the string
     */
    final String joinPhones() {
        StringBuilder sb = new StringBuilder();
        if (contacts != null) {
            for (Contact contact : contacts) {
                sb.append("," + contact.getPhone());
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }
}
