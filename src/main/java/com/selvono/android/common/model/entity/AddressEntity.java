/*
 * Mutable holder for one located address: its administrative parts, the full text in address, and
 * a coordinate pair. Nothing here builds address from the parts, so whoever fills the entity must
 * set it separately.
 */
package com.selvono.android.common.model.entity;

/**
 * A located address: its parts, the joined text and the position in degrees.
 */
public class AddressEntity {

	private String country;
	private String province;
	private String city;
	private String region;
	private String route;
	private String street;
	private String postalCode;
	/**
	 * The joined address text, null until setAddress runs.
	 */
	private String address;
	/**
	 * Latitude and longitude start at 0.0, which cannot be told apart from a real position at 0,0.
	 */
	private double latitude;
	private double longitude;

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getStreet() {
		return street;
	}

	/**
	 * The postal code is kept as text, so leading zeros survive.
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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
}
