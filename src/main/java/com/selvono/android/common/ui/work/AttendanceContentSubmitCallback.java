/*
 * Finishes a note-and-images submission started by AttendanceContentSubmitListener. On success it
 * copies the text and the images without "add" in their path into the AttendanceDetail at
 * activity.mode, clears the input through resetImages and redraws; failure hides loading and
 * toasts a message from ErrorMessageUtils.
 */
package com.selvono.android.common.ui.work;

import android.widget.EditText;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.AttendanceImage;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class AttendanceContentSubmitCallback
    implements Callback<AttendanceDetailWrapper>
{

    @Override
    public void onFailure(String errorMessage)
    {
        parent.activity.hideLoading();
        ToastUtils.showError(parent.activity.context, ErrorMessageUtils.getMessage(errorMessage));
    }

    @Override
    public void onSuccess(AttendanceDetailWrapper response)
    {
        parent.activity.hideLoading();
        // The image list is rebuilt from activity.images with the same "add" path filter the
        // listener applied before sending.
        List<AttendanceImage> arraylist = new ArrayList<>();
        for(int i = 0; i < parent.activity.images.size(); i++)
        {
            ImageEntity imageentity = (ImageEntity)parent.activity.images.get(i);
            if(!imageentity.getPath().contains("add"))
            {
                AttendanceImage attendanceimage = new AttendanceImage();
                attendanceimage.setImageUrl(imageentity.getPath());
                // Width and height are cast to int, dropping any fraction: 640.7 becomes 640.
                attendanceimage.setImageWidth((int)imageentity.getWidth());
                attendanceimage.setImageHeight((int)imageentity.getHeight());
                arraylist.add(attendanceimage);
            }
        }

        ((AttendanceDetail)parent.activity.details.get(parent.activity.mode)).setContent(editText.getText().toString());
        ((AttendanceDetail)parent.activity.details.get(parent.activity.mode)).setImageList(arraylist);
        // Must follow setContent, which reads editText; resetImages clears that text, so reversing
        // the order would store an empty note.
        parent.activity.resetImages(editText);
        parent.activity.refreshItems();
    }

    final AttendanceContentSubmitListener parent;
    private final EditText editText;

    AttendanceContentSubmitCallback(AttendanceContentSubmitListener listener, EditText edittext)
    {
        parent = listener;
        editText = edittext;
    }
}
