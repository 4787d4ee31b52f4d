/*
 * Declares attendance operations in callback form: each takes the calling Activity and a Callback
 * typed to the wrapper it yields, and returns void, so results reach the caller through that
 * callback instead of a return value.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

import java.util.ArrayList;

public interface AttendanceRequest {

    void checkIn(Activity activity, Callback<EntityWrapper> callback, int userId);

    void loadAttendanceDetail(Activity activity, Callback<AttendanceDetailWrapper> callback, int id, int circleId);

    void loadAttendanceList(Activity activity, Callback<AttendanceListWrapper> callback, int Id, int userId, String id);

    void addAttendanceAddress(Activity context, Callback<AttendanceAddAddressWrapper> callback, int name, int address, String signature, double version, double lng);

    /**
     * Images travel here as a list of ImageEntity objects, where
     * AttendanceApi.addAttendanceContent takes them as a single String.
     */
    void submitAttendanceWithImages(Activity activity, Callback<AttendanceDetailWrapper> callback, int page, String start, ArrayList<ImageEntity> imageList);

    void queryAttendance(Activity activity, Callback<AttendanceWrapper> callback, String signature, double code, int version);

    void updateAttendance(Activity context, Callback<EntityWrapper> callback, String groupIds, int allCircles, int deviceDate);

}
