/*
 * Describes one user's reading of an announcement: user id, nickname, icon, confirm flag,
 * platform, read time and a status int. The class is serializable so that it can travel inside
 * AnnounceDetail's ReadUserList.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class AnnouncementReadUserListEntity implements Serializable {

    /**
     * Fixed serialVersionUID. Changing it breaks reading back instances that were serialized
     * before.
     */
    private static final long serialVersionUID = -87293455162402080L;

    /**
     * Setting Status to 0 repeats the default value of an int field, so every new instance reports
     * status 0 until setStatus is called.
     */
    public AnnouncementReadUserListEntity() {
        Status = 0;
    }

    private int UserId;

    private String NickName;

    private String Icon;

    private boolean IsConfirm;

    private String Platform;

    /**
     * ReadTime is a double, the same type AnnounceDetail uses for AddTime.
     */
    private double ReadTime;

    private int Status;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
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

    public boolean isIsConfirm() {
        return IsConfirm;
    }

    public void setIsConfirm(boolean isConfirm) {
        IsConfirm = isConfirm;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public double getReadTime() {
        return ReadTime;
    }

    public void setReadTime(double readTime) {
        ReadTime = readTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

}
