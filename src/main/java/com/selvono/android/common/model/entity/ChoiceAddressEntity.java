/*
 * One row of the address chooser list, carrying the place's name, detail text, city, coordinates
 * and list index.
 */
package com.selvono.android.common.model.entity;

/**
 * One place in the address chooser: its name, position in degrees and its row in the list
 * (0 is the "不显示位置" entry).
 */
public class ChoiceAddressEntity {

	private String featureName;
	/**
	 * detailAddress and city have getters only; nothing in this class sets them.
	 */
	private String detailAddress;
	private String city;
	private double latitude;
	private double longitude;
	/**
	 * Index into the chooser list; 0 is the row that hides the location, so real places start from
	 * 1.
	 */
	private int position;

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
