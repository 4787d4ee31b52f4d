/*
 * Pairs one attendance time with one address, both as strings. The class is serializable so that
 * it can be held in Attendance's Location list.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class AttendanceLocation implements Serializable {

    private static final long serialVersionUID = 4865913449934755559L;

    /**
     * RecordTime is kept as text and is not parsed or checked here.
     */
    private String RecordTime; // 出勤的时间

    private String Address; // 出勤的地址

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String recordTime) {
        RecordTime = recordTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }


}
