/*
 * Loads the day's attendance into AttendanceActivity. On success it stores the attendance and its
 * entries, numbers each entry by index, may append an empty entry for a new clock-in, then runs
 * showNoteDialog, checkTimeSetting and initFooters; failure hides loading and toasts an
 * ErrorMessageUtils message.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;

class AttendanceListCallback
    implements Callback<AttendanceWrapper>
{

    AttendanceListCallback(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onFailure(String errorMessage)
    {
        activity.hideLoading();
        ToastUtils.showError(activity.context, ErrorMessageUtils.getMessage(errorMessage));
    }

    @Override
    public void onSuccess(AttendanceWrapper response)
    {
        activity.hideLoading();
        // A null response leaves the activity state untouched once loading is hidden.
        if(response != null)
        {
            activity.attendance = response.getResponse();
            activity.details = activity.attendance.getList();
            if(activity.details == null)
                activity.details = new ArrayList<>();
            // Positions are rewritten to list indexes so getPosition matches the index that
            // AttendanceDetailSaveCallback uses to replace an entry.
            for(int i = 0; i < activity.details.size(); i++)
                ((AttendanceDetail)activity.details.get(i)).setPosition(i);

            // An empty entry for a new clock-in is appended only for the own user on an editable day
            if((activity.editMode || TextUtils.isEmpty(activity.currTime) || DateUtils.isToday(activity.currTime)) && activity.currUserId.equals(activity.userId))
            {
                AttendanceDetail detail = new AttendanceDetail();
                // The new entry's position is the size before adding: after three entries it gets
                // 3, continuing the numbering.
                detail.setPosition(activity.details.size());
                activity.details.add(detail);
            }
            activity.showNoteDialog();
            activity.checkTimeSetting();
            activity.initFooters();
            return;
        }
    }

    final AttendanceActivity activity;
}
