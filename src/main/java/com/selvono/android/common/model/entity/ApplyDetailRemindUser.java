/*
 * Holds one user to be reminded about an application, with the application id, user id, nickname
 * and icon all kept as strings. The class is serializable so that it can sit in
 * ApplyDetailEntity's RemindUserList.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class ApplyDetailRemindUser implements Serializable {

    private static final long serialVersionUID = -9205819082368126901L;

    // 申请相关Id
    private String ApplyId;

    // 用户Id
    private String UserId;

    // 用户昵称
    private String NickName;

    // 用户头像
    private String Icon;

    public String getApplyId() {
        return ApplyId;
    }

    public void setApplyId(String applyId) {
        ApplyId = applyId;
    }

    /**
     * UserId is a String here, while ApplyDetailEntity stores UserID as an int. Matching the two
     * needs a conversion.
     */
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
     * Calls only Object's constructor, so all four fields start null.
     */
    public ApplyDetailRemindUser() {
        super();
    }
}
