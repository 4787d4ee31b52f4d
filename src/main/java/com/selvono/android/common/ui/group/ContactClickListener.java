/*
 * Reacts to a tap on a contact row in InviteContactActivity by recording that contact on the
 * activity and opening a name-editing dialog, whose confirm button is handled by
 * InviteDialogClickListener.
 */
package com.selvono.android.common.ui.group;

import android.view.View;
import android.widget.EditText;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class ContactClickListener implements View.OnClickListener {
    int selectedTagIndex;
    final InviteContactActivity activity;

    ContactClickListener(InviteContactActivity inviteContactActivity) {
        activity = inviteContactActivity;
    }

    @Override
    public void onClick(View v) {

        // The phone and name are read from view tags, so the row must carry both tags; they are
        // stored on the activity for the dialog listener to read, and the name also prefills the
        // dialog.
        activity.selectedPhone = (String) v.getTag(R.id.contact_phone);
        activity.selectedName = (String) v.getTag(R.id.contact_name);

        EditText nameEditText = UIHelper.showEditDialog(activity, null, activity.getString(R.string.ok),
                new InviteDialogClickListener(this)).getEditText();
        nameEditText.requestFocus();
        nameEditText.setText(activity.selectedName);
    }
}
