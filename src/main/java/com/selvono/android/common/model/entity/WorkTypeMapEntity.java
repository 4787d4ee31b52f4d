/*
 * Maps a typeId to two int fields, notifyTitleRes and notifyContentRes, through plain accessors;
 * the class holds no logic and is not Serializable, and any field left unset reads as 0.
 */
package com.selvono.android.common.model.entity;

public class WorkTypeMapEntity {

    private int typeId;

    public int getNotifyContentRes() {
        return notifyContentRes;
    }

    public void setNotifyContentRes(int notifyContentRes) {
        this.notifyContentRes = notifyContentRes;
    }

    private int notifyContentRes;

    public int getNotifyTitleRes() {
        return notifyTitleRes;
    }

    public void setNotifyTitleRes(int notifyTitleRes) {
        this.notifyTitleRes = notifyTitleRes;
    }

    private int notifyTitleRes;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
