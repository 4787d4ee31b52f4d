/*
 * Holds one image attached to a sign-in: the owning sign-in id, the image id, the URL and the
 * pixel height and width. The class is serializable so that it can sit in AttendanceDetail's
 * ImageList.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class AttendanceImage implements Serializable {

    private static final long serialVersionUID = 3928838290036158054L;

    /**
     * AttendanceId is the id of the sign-in record that this image belongs to.
     */
    private int AttendanceId; // 签到图片对应的签到id

    private int ImageId; // 签到图片的id

    private String ImageUrl; // 图片地址的url

    private int ImageHeight; // 图片的高度

    private int ImageWidth; // 图片的宽度

    public int getAttendanceId() {
        return AttendanceId;
    }

    public void setAttendanceId(int attendanceId) {
        AttendanceId = attendanceId;
    }

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int imageId) {
        ImageId = imageId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Height and width default to 0 when the image size was never provided, so a 0 here means the
     * size is unknown.
     */
    public int getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(int imageHeight) {
        ImageHeight = imageHeight;
    }

    public int getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        ImageWidth = imageWidth;
    }


}
