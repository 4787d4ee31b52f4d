/*
 * Holds one circle as a plain mutable record: its name, description, parent circle id, icon and
 * own id, plus four flags for followed, hot, recommended and selected. Every field is private and
 * changes only through its paired getter and setter, with no checks on the values.
 */
package com.selvono.android.common.model.entity;

public class AddCircleEntity {

    private String CircleName;// 圈子名字

    private String Description;// 圈子简介

    /**
     * ParentId is a primitive int, so a circle whose parent was never set reads as 0 rather than
     * null.
     */
    private int ParentId;// 父圈id

    private String Icon;// 图标

    private int Id;// 圈子id

    private boolean IsAttention;// 是否关注

    private boolean IsHot;// 是否热门圈子

    private boolean IsRecommend;// 是否推荐圈子

    private boolean IsSelected;// 是否选择

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    /**
     * The boolean getters keep the field's Is prefix, which gives names such as isIsSelected, and
     * callers use these exact names. All four flags start false until a setter is called.
     */
    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String circleName) {
        CircleName = circleName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(boolean isAttention) {
        IsAttention = isAttention;
    }

    public boolean isIsHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public boolean isIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

}
