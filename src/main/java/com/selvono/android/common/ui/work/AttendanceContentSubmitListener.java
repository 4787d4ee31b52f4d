/*
 * Confirm handler of the note dialog: it dismisses the dialog, shows the loading overlay and
 * submits the typed text plus the chosen images for the entry at activity.mode. The reply goes to
 * AttendanceContentSubmitCallback, which gets the same EditText so it can store the text and reset
 * the input.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.ImageEntity;

import java.util.ArrayList;

class AttendanceContentSubmitListener
    implements android.content.DialogInterface.OnClickListener
{

    AttendanceContentSubmitListener(AttendanceActivity attendanceactivity, EditText edittext)
    {
        activity = attendanceactivity;
        editText = edittext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.showLoadingOverlay();
        int id = ((AttendanceDetail)activity.details.get(activity.mode)).getId();
        String content = editText.getText().toString();
        ArrayList<ImageEntity> images = new ArrayList<>();
        // Entries whose path contains "add" are skipped; with paths a.jpg, add and b.jpg, only
        // a.jpg and b.jpg are sent.
        for(int i = 0; i < activity.images.size(); i++)
            if(!((ImageEntity)activity.images.get(i)).getPath().contains("add"))
                images.add((ImageEntity)activity.images.get(i));

        AppModel.getInstance().getAttendanceRequest().submitAttendanceWithImages(activity.activity, new AttendanceContentSubmitCallback(this, editText), id, content, images);
    }

    final AttendanceActivity activity;
    private final EditText editText;
}
