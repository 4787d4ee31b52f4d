/*
 * Holds one image attached to an application: the image id, the owning application id, the URL and
 * the pixel size. Fields are public and also have accessors, and neither way checks the values.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class ApplyImage implements Serializable {

    private static final long serialVersionUID = -776856978538420822L;

    // 申请图片id
    public int ImageId;

    // 申请id
    public int LeaveId;

    // 申请图片url
    public String ImageUrl;

    // 图片高度
    public int ImageHeight;

    // 图片宽度
    public int ImageWidth;

    /**
     * Returns the id of the application this image belongs to, as the field's comment describes,
     * under the field name LeaveId.
     */
    public int getLeaveId() {
        return LeaveId;
    }


    public void setLeaveId(int leaveId) {
        LeaveId = leaveId;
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
     * Height and width are plain ints, so an image whose size was never set reads as 0 by 0.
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
