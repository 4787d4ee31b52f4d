/*
 * Holds one approver shown for an application: user id, nickname and icon as strings, plus an int
 * status. The class is serializable so it can be passed along with the other entities.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class Approver implements Serializable {

    private static final long serialVersionUID = 2845817233170703664L;

    // 审批人Id
    private String UserId;

    // 审批人昵称
    private String NickName;

    // 审批人头像
    private String Icon;

    // 审批状态 1：已审批 2：未审批
    private int status = 0;

    public String getUserId() {
        return UserId;
    }


    public void setUserId(String userId) {
        UserId = userId;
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
     * status is set to 0 at declaration, which is neither 1 (approved) nor 2 (not approved) from
     * the field's comment. So 0 means the status was never set.
     */
    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Calls only Object's constructor, so UserId, NickName and Icon start null and status starts
     * 0.
     */
    public Approver() {
        super();
    }

}
