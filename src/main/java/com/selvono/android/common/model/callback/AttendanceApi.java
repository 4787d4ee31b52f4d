package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

/**
 * Direct-return attendance calls: they take no Activity or Callback, unlike AttendanceRequest.
 */
public interface AttendanceApi {

    /**
     * Latitude comes before longitude; both are doubles, so swapping them compiles.
     */
    AttendanceAddAddressWrapper addAttendanceAddress(int userId, int circleId, String address, double lat, double lng);

    AttendanceDetailWrapper getAttendanceDetail(int id, int circleId);

    AttendanceDetailWrapper getAttendanceDetailByDate(int userId, String start, String end);

    AttendanceListWrapper getAttendanceList(int circleId, int userId, String month, int year, int page);

    AttendanceWrapper getAttendance(String deviceDate, double version, int deviceId);

    EntityWrapper getAttendanceEntity(int id);

    EntityWrapper getAttendanceEntityByRange(String address, int start, int end);


}
