/*
 * Runs as a BaseLoader to mark which of the picker's device contacts belong to the current circle.
 * It makes sure the picker has contacts loaded. It then fetches the members of the circle whose id
 * the circle API reports as current, and compares each member's phone with each contact's phone as
 * exact strings. On a match it writes user type 2, the member's user id and the member's nickname
 * onto the contact. It returns the picker's own list, so these marks land on the Contact objects
 * the picker keeps and shares with its other tasks.
 */
package com.selvono.android.common.ui.group.contact;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.provider.BaseLoader;

import java.util.List;

class CircleContactsTask extends BaseLoader {

    /**
     * @param picker
     *            the picker holding the contacts
     * @param context
     *            the activity
     * @param callback
     *            the result callback
     */
    CircleContactsTask(ContactPicker picker, Activity context, Callback callback) {
        super(context, callback);
        this.picker = picker;
    }

    /** The picker. */
    final ContactPicker picker;

    /*
     * (non-Javadoc)
     * 
     * @see com.selvono.android.common.model.provider.BaseLoader#loadInBackground()
     */
    @Override
    public Object loadInBackground() {
        return resolveCircleMembers();
    }

    /**
     * Resolve circle members.
     * 
     * @return the list
     */
    public List<Contact> resolveCircleMembers() {
        // Contacts are read only when the picker's list is null or empty, so repeated runs reuse
        // and re-mark the same Contact objects.
        picker.loadContactsIfNeeded();

        picker.joinPhones();
        // The second argument to getMembers is passed as 0.
        List<CircleMember> circleMembers = AppModel.getInstance()
                .getCircleMemberApi()
                .getMembers(AppModel.getInstance().getCircleApi().getCurrentCircleId(), 0);
        if (picker.contacts != null) {
            for (Contact contact : picker.contacts) {
                // A null or empty member list leaves every contact untouched, so user types from
                // an earlier run stay as they were.
                if (circleMembers != null && circleMembers.size() > 0) {
                    boolean found = false;
                    for (int i = 0; i < circleMembers.size(); i++) {
                        CircleMember m = circleMembers.get(i);
                        if (contact.getPhone().equals(m.getPhone())) {
                            contact.setUserType(2);
                            contact.setUserId(m.getUserId());
                            contact.setNickName(m.getNickName());
                            // a member is matched to one contact only
                            circleMembers.remove(i);
                            found = true;
                            break;
                        }
                    }
                    // Contacts with no matching member are reset to 0, which clears a 2 left on
                    // the shared objects by an earlier run.
                    if (!found) {
                        contact.setUserType(0);
                    }
                }
            }
        }
        return picker.contacts;

    }

}
