/*
 * Plain serializable holder for one attendance time slot of a circle: an id, the circle id, a name
 * and three time values kept as strings with no parsing or checks. The fields are public and each
 * also has a getter and setter, so callers may use either way.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class AttendanceTimeEntity implements Serializable {

	private static final long serialVersionUID = -5688459944901242659L;
    public int Id;
    public int CircleId;
    public String Name;
    public String AttendanceTime;
    public String StartTime;
    public String EndTime;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getCircleId() {
		return CircleId;
	}
	public void setCircleId(int circleId) {
		CircleId = circleId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getAttendanceTime() {
		return AttendanceTime;
	}
	public void setAttendanceTime(String attendanceTime) {
		AttendanceTime = attendanceTime;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	} 

}
