/*
 * Handles the reply to saving an attendance entry. On success the returned entry replaces the one
 * at its own position, an empty entry is appended for the next clock-in, the note dialog opens and
 * location lookup starts for the constructor's position.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

class AttendanceDetailSaveCallback implements Callback<AttendanceDetailWrapper>
{

    @Override
    public void onFailure(String errorMessage)
    {
        activity.hideLoading();
        ToastUtils.showError(activity.context, ErrorMessageUtils.getMessage(errorMessage));
    }

    @Override
    public void onSuccess(AttendanceDetailWrapper response)
    {
        activity.hideLoading();
        AttendanceDetail entity = response.getResponse();
        entity.setAddress("");
        // details is pointed at attendance.getList() so the set and add below change the list that
        // attendance itself holds.
        activity.details = activity.attendance.getList();
        // With three entries and a returned position of 2, index 2 is replaced and a new entry
        // with position 3 is appended; position 3 or more changes nothing.
        if(activity.details.size() > entity.getPosition())
        {
            activity.details.set(entity.getPosition(), entity);
            AttendanceDetail nextEntity = new AttendanceDetail();
            nextEntity.setPosition(activity.details.size());
            activity.details.add(nextEntity);
            activity.showNoteDialog();
            activity.requestLocation(position);
        }
    }

    final AttendanceActivity activity;
    private final int position;

    AttendanceDetailSaveCallback(AttendanceActivity attendanceactivity, int i)
    {
        activity = attendanceactivity;
        position = i;
    }
}
