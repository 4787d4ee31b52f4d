/*
 * Turns the choice in a list dialog into a RegisterPhoneNumberActivity mode. Item 0 starts mode 1
 * with a slide-left transition, and item 1 starts mode 2 with no custom transition.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

import com.selvono.android.tongshiquan.R;

class LoginChoiceDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginChoiceDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                RegisterPhoneNumberActivity.start(activity, 1);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 1:
                RegisterPhoneNumberActivity.start(activity, 2);
                break;
        }
        // Any other index starts nothing but still closes the dialog.
        dialog.dismiss();
    }
}
