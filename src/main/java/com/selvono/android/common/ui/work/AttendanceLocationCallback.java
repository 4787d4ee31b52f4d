/*
 * Receives a location lookup result for the attendance entry at the position given at
 * construction. A found address is written into that entry and forwarded to submitLocation; a
 * failed lookup writes a fixed address text, redraws the list and shows a message, as
 * AttendanceAddressCallback.onFailure does.
 */
package com.selvono.android.common.ui.work;

import com.amap.api.location.AMapLocation;
import com.selvono.android.common.model.entity.AddressEntity;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.LocationEntity;
import com.selvono.android.common.ui.base.LocationHelper;

class AttendanceLocationCallback
    implements LocationHelper.LocationCallback
{

    AttendanceLocationCallback(AttendanceActivity attendanceactivity, int i)
    {
        activity = attendanceactivity;
        position = i;
    }

    @Override
    public void onLocated(AMapLocation amapLocation, LocationEntity entity, AddressEntity addressEntity)
    {
        // The entry is read from attendance.getList() when the callback fires, so the list must
        // still hold an element at position then.
        AttendanceDetail attendancedetail = (AttendanceDetail)activity.attendance.getList().get(position);
        // Appending to a StringBuilder turns a null address into the text "null" rather than null.
        attendancedetail.setAddress((new StringBuilder()).append(addressEntity.getAddress()).toString());
        // The stored address is read back and sent with the entry id and coordinates through
        // submitLocation.
        activity.submitLocation(position, attendancedetail.getId(), attendancedetail.getAddress(), addressEntity.getLatitude(), addressEntity.getLongitude());
    }

    @Override
    public void onLocationFailed()
    {
        ((AttendanceDetail)activity.attendance.getList().get(position)).setAddress("\u5B9A\u4F4D\u4E0D\u5230\uFF0C\u8BF7\u91CD\u65B0\u6253\u5361\uFF01");
        activity.refreshItems();
        activity.showMessage("\u4F4D\u7F6E\u83B7\u53D6\u5931\u8D25\u8BF7\u91CD\u65B0\u6253\u5361\u6216\u5907\u6CE8");
    }

    final AttendanceActivity activity;
    private final int position;
}
