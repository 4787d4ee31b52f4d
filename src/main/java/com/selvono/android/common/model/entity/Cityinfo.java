/*
 * Tree of provinces and cities: a province's citys list holds Cityinfo nodes of its own.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province or city from the bundled area.json; citys holds a province's cities.
 */
public class Cityinfo implements Serializable {

	/**
	 * Fixed so that a whole province, with its nested list, can be passed in a Bundle and read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String city_name;
	private List<Cityinfo> citys;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public List<Cityinfo> getCitys() {
		return citys;
	}

	public void setCitys(List<Cityinfo> citys) {
		this.citys = citys;
	}
}
