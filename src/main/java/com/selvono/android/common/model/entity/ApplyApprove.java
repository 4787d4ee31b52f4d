/*
 * Records one approval step on an application: the step's id, the application id, the approver's
 * id, nickname and icon, the time, a remark, the state, the level, and the authority id and name
 * used. Every field is public and also has a getter and setter, so it can be changed either way,
 * and neither way checks the value.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class ApplyApprove implements Serializable {
    /**
     * Has the same serialVersionUID value as AskLeaveApprove. Serialization matches on class name
     * as well as this number, so the two classes do not conflict.
     */
    private static final long serialVersionUID = 2211668772027997659L;


    // Id
    public int Id;

    // 请假Id
    public int LeaveId;

    //审核人ID
    public int ApproveUserId;

    // 审核人昵称
    public String NickName;

    //审核人头像
    public String Icon;

    //审核时间
    public double ApproveTime;

    //备注
    public String Remark;

    //审核状态 0:审核中; 1:通过; 2:驳回; 3:跳过；
    public int ApproveState;

    //审核级别
    public int ApproveLevel;

    //审核所用权限Id
    public int AuthUserId;

    //审核所用权限名称
    public String AuthNickName;

    public int getId() {
        return Id;
    }


    public void setId(int id) {
        Id = id;
    }


    public int getLeaveId() {
        return LeaveId;
    }


    public void setLeaveId(int leaveId) {
        LeaveId = leaveId;
    }


    /**
     * ApproveUserId is the person who acted. AuthUserId and AuthNickName are stored apart from it
     * for the authority used, so the two ids can differ on the same step.
     */
    public int getApproveUserId() {
        return ApproveUserId;
    }


    public void setApproveUserId(int approveUserId) {
        ApproveUserId = approveUserId;
    }


    public String getNickName() {
        return NickName;
    }


    public void setNickName(String nickName) {
        NickName = nickName;
    }


    public String getIcon() {
        return Icon;
    }


    public void setIcon(String icon) {
        Icon = icon;
    }


    /**
     * ApproveTime is kept as a double, the same type the other entities in this package use for
     * times.
     */
    public double getApproveTime() {
        return ApproveTime;
    }


    public void setApproveTime(double approveTime) {
        ApproveTime = approveTime;
    }


    public String getRemark() {
        return Remark;
    }


    public void setRemark(String remark) {
        Remark = remark;
    }


    public int getApproveState() {
        return ApproveState;
    }


    /**
     * Takes any int. The field's comment lists 0 pending, 1 passed, 2 rejected and 3 skipped, but
     * no code restricts the value to those.
     */
    public void setApproveState(int approveState) {
        ApproveState = approveState;
    }


    public int getApproveLevel() {
        return ApproveLevel;
    }


    /**
     * ApproveLevel is stored as given, and no code here links it to the position of this step in
     * any list.
     */
    public void setApproveLevel(int approveLevel) {
        ApproveLevel = approveLevel;
    }


    public int getAuthUserId() {
        return AuthUserId;
    }


    public void setAuthUserId(int authUserId) {
        AuthUserId = authUserId;
    }

    public String getAuthNickName() {
        return AuthNickName;
    }

    public void setAuthNickName(String authNickName) {
        AuthNickName = authNickName;
    }
}
