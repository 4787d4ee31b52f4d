/*
 * Groups one day's attendance: the sign-in records, the locations, the date as a double, and a
 * list of time entries. The field named List shares its name with the imported type, but in every
 * declaration here the type still means java.util.List, whether written short or in full. All
 * lists start null until set.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class Attendance implements Serializable {

    /**
     * Has the same serialVersionUID number as AttendanceDetail, which is allowed because the
     * classes have different names.
     */
    private static final long serialVersionUID = -3320815401727080404L;

    private List<AttendanceDetail> List;// 出勤记录

    private List<AttendanceLocation> Location;// 出勤地点集合

    private double Date;

    private java.util.List<AttendanceTimeEntity> TimeList;

    /**
     * Date is a double, and it is stored and returned without conversion.
     */
    public double getDate() {
        return Date;
    }

    public void setDate(double date) {
        Date = date;
    }

    public List<AttendanceDetail> getList() {
        return List;
    }

    public void setList(List<AttendanceDetail> list) {
        List = list;
    }

    public List<AttendanceLocation> getLocation() {
        return Location;
    }

    public void setLocation(List<AttendanceLocation> location) {
        Location = location;
    }

    public java.util.List<AttendanceTimeEntity> getTimeList() {
        return TimeList;
    }

    public void setTimeList(java.util.List<AttendanceTimeEntity> timeList) {
        TimeList = timeList;
    }


}
