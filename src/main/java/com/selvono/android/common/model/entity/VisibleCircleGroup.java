/*
 * Pairs an int CircleId with its name CircleName behind plain accessors, and is Serializable so it
 * can be passed or stored whole.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class VisibleCircleGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private int CircleId;

    private String CircleName;

    public int getCircleId() {
        return CircleId;
    }

    public void setCircleId(int circleId) {
        CircleId = circleId;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String circleName) {
        CircleName = circleName;
    }

}
