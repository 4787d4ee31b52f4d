/*
 * Describes one attendance sign-in: the record id, circle and user, nickname and icon, a status
 * code with its display name, sign-in time, address, note, add time, images, a correctness flag
 * and a position. The constructor presets UserId to -1 so that a record with no user set reads as
 * -1 rather than 0. All other fields keep Java defaults until set.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class AttendanceDetail implements Serializable {

    private static final long serialVersionUID = -3320815401727080404L;

    private int Id;// 请求的id

    /**
     * Because of this -1 default, code that checks for a missing user must compare against -1, not
     * 0. A setter call replaces the default.
     */
    public AttendanceDetail() {
        UserId = -1;
    }

    private int CircleId; // 圈子的id

    private int UserId; // 用户的id

    private String NickName; // 用户的昵称

    private String Icon; // 用户的头像

    /**
     * Status and StatusName are set separately. No mapping here derives the name from the code, so
     * changing one leaves the other as it was.
     */
    private int Status; // 状态

    private String StatusName; // 状态的名称

    /**
     * SigninTime is kept as text, while AddTime is a double, so the two are not comparable without
     * parsing.
     */
    private String SigninTime; // 签到时间

    private String Address; // 签到地址

    private String Content; // 签到说明

    private double AddTime; // 附加时间

    private List<AttendanceImage> ImageList; // 签到图片列表

    private boolean IsCorrect;

    /**
     * position is the only lowercase field, and its accessors are getPosition and setPosition. It
     * starts at 0 like any int field.
     */
    private int position;// 位置

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCircleId() {
        return CircleId;
    }

    public void setCircleId(int circleId) {
        CircleId = circleId;
    }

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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getSigninTime() {
        return SigninTime;
    }

    public void setSigninTime(String signinTime) {
        SigninTime = signinTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public double getAddTime() {
        return AddTime;
    }

    public void setAddTime(double addTime) {
        AddTime = addTime;
    }

    /**
     * ImageList is null until set, because the constructor does not create it.
     */
    public List<AttendanceImage> getImageList() {
        return ImageList;
    }

    public void setImageList(List<AttendanceImage> imageList) {
        ImageList = imageList;
    }

    /**
     * The boolean getter keeps the Is prefix as isIsCorrect. The flag starts false.
     */
    public boolean isIsCorrect() {
        return IsCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        IsCorrect = isCorrect;
    }


}
