/*
 * Holds one entry of an application flow list: the application id and type, the applicant's
 * nickname and icon, the approval state, the add time, the approver's nickname and id, a read flag
 * and an unread-message count. Most fields are public, so code can use them directly as well as
 * through the accessors. IsRead and UnMessageNum are private and reachable only through their
 * methods.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 申请流程实体
 */
public class FlowListEntity implements Serializable {
    
    /**
     * Changing this value makes earlier serialized entries fail to deserialize.
     */
    private static final long serialVersionUID = 3420661999266838668L;
    public int ApplyId;
    public int TypeId;
    public String NickName;
    public String Icon;
    /**
     * ApproveState is a bare int; no constants for it exist in this class.
     */
    public int ApproveState;
    /**
     * AddTime is kept only as a raw double, and this class has no formatted time string.
     */
    public double AddTime;
    public String ApproveNickName;
    public int ApproveUserId;
    /**
     * IsRead defaults to false, so a new entry reads as unread until setIsRead(true) is called.
     */
    private boolean IsRead ;
    
    /**
     * The explicit 0 equals the int default, so a new entry reports no unread messages.
     */
    private int UnMessageNum = 0;
    
    
    public int getUnMessageNum() {
        return UnMessageNum;
    }
    public void setUnMessageNum(int unMessageNum) {
        this.UnMessageNum = unMessageNum;
    }
    public int getApplyId() {
        return ApplyId;
    }
    public void setApplyId(int applyId) {
        ApplyId = applyId;
    }
    public int getTypeId() {
        return TypeId;
    }
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
    public String getNickName() {
        return NickName;
    }
    public void setNickName(String nickName) {
        this.NickName = nickName;
    }
    public String getIcon() {
        return Icon;
    }
    public void setIcon(String icon) {
        Icon = icon;
    }
    public int getApproveState() {
        return ApproveState;
    }
    public void setApproveState(int approveState) {
        this.ApproveState = approveState;
    }
    public double getAddTime() {
        return AddTime;
    }
    public void setAddTime(double addTime) {
        AddTime = addTime;
    }
    public String getApproveNickName() {
        return ApproveNickName;
    }
    public void setApproveNickName(String approveNickName) {
        this.ApproveNickName = approveNickName;
    }
    public int getApproveUserId() {
        return ApproveUserId;
    }
    public void setApproveUserId(int approveUserId) {
        ApproveUserId = approveUserId;
    }
    public boolean isIsRead() {
        return IsRead;
    }
    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }
    
    
}
