/*
 * Applies the server's verdict on a clock-in location to one AttendanceDetail in
 * activity.attendance, then redraws the list. Failure writes a fixed address text into the entry
 * at the constructor's position and shows a message; success updates the entry at the position
 * carried by the response.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;

class AttendanceAddressCallback implements Callback<AttendanceAddAddressWrapper>
{

    @Override
    public void onFailure(String errorMessage)
    {
        ((AttendanceDetail)activity.attendance.getList().get(position)).setAddress("\u5B9A\u4F4D\u4E0D\u5230\uFF0C\u8BF7\u91CD\u65B0\u6253\u5361\uFF01");
        activity.refreshItems();
        activity.showMessage("\u4F4D\u7F6E\u83B7\u53D6\u5931\u8D25\u8BF7\u91CD\u65B0\u6253\u5361\u6216\u5907\u6CE8");
    }

    @Override
    public void onSuccess(AttendanceAddAddressWrapper response)
    {
        // Any exception in this block, such as a null response or a position outside the list, is
        // caught and dropped, so refreshItems below still runs.
        try
        {
            ((AttendanceDetail)activity.attendance.getList().get(response.getPosition())).setIsCorrect(response.getResponse().isResult());
            ((AttendanceDetail)activity.attendance.getList().get(response.getPosition())).setStatus(response.getResponse().getStatus());
            // The server message becomes the entry's address only when the result is true;
            // otherwise a non-empty message is shown to the user instead.
            if(response.getResponse().isResult())
            {
                ((AttendanceDetail)activity.attendance.getList().get(response.getPosition())).setAddress(response.getResponse().getMessage());
            } else
            if(response.getResponse() != null && !TextUtils.isEmpty(response.getResponse().getMessage()))
            {
                activity.showMessage(response.getResponse().getMessage());
            }
        }
        catch(Exception exception) { }
        activity.refreshItems();
    }

    final AttendanceActivity activity;
    private final int position;

    AttendanceAddressCallback(AttendanceActivity attendanceactivity, int i)
    {
        activity = attendanceactivity;
        position = i;
    }
}
