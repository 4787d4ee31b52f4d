/*
 * Holds an Id, a Type string and an IsSelect flag behind plain accessors; the flag is mutable, so
 * the same object can be marked selected or unselected in place.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class UserReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private int Id;

    private String Type;

    private boolean IsSelect;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public boolean isIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(boolean isSelect) {
        IsSelect = isSelect;
    }

}
