/*
 * Loads in the background which of the picker's device contacts are members of one group, the
 * groupId given at construction. It makes sure the picker's contacts are read, then asks a
 * CircleGroupProvider, built on the picker's context, for that group's members. Each contact whose
 * phone string equals a member's phone gets user type 2, and the rest get 0. Unlike the circle
 * task, it sets only the user type and not the user id or nickname. It returns the picker's shared
 * list itself, not a new list.
 */
package com.selvono.android.common.ui.group.contact;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.api.CircleGroupProvider;

import java.util.List;

class GroupMemberContactsTask extends BaseLoader {

    /**
     * @param picker
     *            the picker holding the contacts
     * @param context
     *            the activity
     * @param callback
     *            the result callback
     * @param groupId
     *            the group id
     */
    GroupMemberContactsTask(ContactPicker picker, Activity context,
            Callback callback, int groupId) {
        super(context, callback);
        this.picker = picker;
        // The group id is fixed for the life of the task, so ContactPicker.loadGroupMembers builds
        // a new task for each query.
        this.groupId = groupId;
    }

    /** The group id. */
    private final int groupId;

    /** The picker. */
    final ContactPicker picker;

    /*
     * (non-Javadoc)
     * 
     * @see com.selvono.android.common.model.provider.BaseLoader#loadInBackground()
     */
    @Override
    public Object loadInBackground() {
        return resolveGroupMembers();
    }

    /**
     * Resolve group members.
     * 
     * @return the list
     */
    public List<Contact> resolveGroupMembers() {
        picker.loadContactsIfNeeded();

        CircleGroupProvider provider = new CircleGroupProvider(picker.context);

        // Passes an empty string and 1 as the other two arguments. Either the wrapper or its
        // response list may be null, and the checks below handle both.
        CircleMemberListWrapper members = provider.getCircleGroupMembers(
                groupId, "", 1);
        if (picker.contacts != null) {
            for (Contact contact : picker.contacts) {
                // With a null wrapper, a null response or an empty list, no contact's user type is
                // changed.
                if (members != null && members.getResponse() != null
                        && members.getResponse().size() > 0) {
                    boolean found = false;
                    // The size is read on each pass because matched members are removed from this
                    // same response list inside the loop.
                    for (int i = 0; i < members.getResponse().size(); i++) {
                        CircleMember m = members.getResponse().get(i);
                        if (contact.getPhone().equals(m.getPhone())) {
                            contact.setUserType(2);
                            // a member is matched to one contact only
                            members.getResponse().remove(i);
                            found = true;
                            break;
                        }
                    }
                    // Contacts with no matching member get 0, so each run overwrites marks that an
                    // earlier group or circle query left on the shared contacts.
                    if (!found) {
                        contact.setUserType(0);
                    }
                }
            }
        }
        return picker.contacts;

    }

}
