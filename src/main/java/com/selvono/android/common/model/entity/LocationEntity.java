/*
 * Mutable coordinate pair in degrees; both values start at 0.0, which cannot be told apart from a
 * real point at 0,0.
 */
package com.selvono.android.common.model.entity;

/**
 * A located position in degrees.
 */
public class LocationEntity {

	private double latitude;
	private double longitude;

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
}
