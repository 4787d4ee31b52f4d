/*
 * Represents one stop in an itinerary: its record id, the itinerary detail id it belongs to, the
 * place name and the arrival time. The fields are public and mirrored by accessors, and ArriveTime
 * is a string, so ordering or comparing times needs parsing.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 行程安排地点实体
 */
public class TravelPlace implements Serializable {

	private static final long serialVersionUID = -4264599014178656711L;
	public int Id;// 记录Id
	public int DetailId;// 行程详情Id
	public String PlaceName;// 地点名
	public String ArriveTime;// 到达时间

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getDetailId() {
		return DetailId;
	}

	public void setDetailId(int detailId) {
		DetailId = detailId;
	}

	public String getPlaceName() {
		return PlaceName;
	}

	public void setPlaceName(String placeName) {
		PlaceName = placeName;
	}

	public String getArriveTime() {
		return ArriveTime;
	}

	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}

}
