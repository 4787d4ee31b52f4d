/*
 * Serializable label attached to a circle, carrying its own Id, display name and the int CircleId
 * it belongs to. CircleDetail keeps a list of these, so this class must stay Serializable for
 * CircleDetail to serialize.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class CircleLabel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int Id;
    
    private String LabelName;
    
    private int CircleId;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getLabelName() {
		return LabelName;
	}

	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}
    
}
