/*
 * Declares attendance operations that hand back their result as a return value, each wrapped in a
 * type from the entity.wrapper package, rather than delivering it through a callback.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public interface AttendanceApi {

    AttendanceAddAddressWrapper addAttendanceAddress(int position, int id, String address, double lat, double lng);

    AttendanceDetailWrapper addAttendance(int circleId, int position);

    AttendanceDetailWrapper addAttendanceContent(int id, String content, String images);

    /**
     * The list is paged by pageIndex and pageSize, and narrowed by keyword, within one user and
     * one circle.
     */
    AttendanceListWrapper getAttendanceList(int userId, int circleId, String keyword, int pageIndex, int pageSize);

    AttendanceWrapper getAttendanceDetail(String userId, double date, int circleId);

    EntityWrapper cancelAttendance(int attendanceId);

    EntityWrapper setPunchInOutRemind(String time, int day, int status);


}
