/*
 * Applies a choice from the gender dialog to SettingMineActivity: the shown text, the icon, and
 * the numeric sexCode that SexSaveCallback and ProfileSaveCallback later use.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;
import android.view.View;

import com.selvono.android.tongshiquan.R;

class GenderDialogListener implements DialogInterface.OnClickListener {
    final SettingMineActivity activity;

    GenderDialogListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Item 0 sets sexCode 1 with the boy icon, and item 1 sets sexCode 2 with the girl icon.
        // Any other index only closes the dialog.
        if (which == 0) {
            activity.sexImage.setVisibility(View.VISIBLE);
            activity.sexText.setText("男");
            activity.sexCode = 1;
            activity.sexImage.setImageResource(R.drawable.icon_pop_boy);
        }

        if (which == 1) {
            activity.sexImage.setVisibility(View.VISIBLE);
            activity.sexCode = 2;
            activity.sexImage.setImageResource(R.drawable.icon_pop_girl);
            activity.sexText.setText("女");
        }

        dialog.dismiss();
    }
}
