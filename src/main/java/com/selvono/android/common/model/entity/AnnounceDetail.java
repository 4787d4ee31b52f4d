/*
 * Holds the full state of one announcement as a serializable record. It carries the title,
 * content, images, voice, visible circle groups, creator, counts for read, unread, comments and
 * support, flags for urgent, read, confirm and support, and three nested lists of readers,
 * comments and supports. The constructor starts only the three nested lists as empty ArrayLists,
 * so code can add to them straight away. Images and VisibleCircleGroups stay null until they are
 * set. Every setter swaps the stored reference directly, with no copy and no check.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnnounceDetail implements Serializable {

    /**
     * serialVersionUID is fixed at 1L. Java serialization compares it when reading an object back,
     * so changing it makes earlier serialized AnnounceDetail data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int Id;

    private String Title;

    private String Content;

    private int UnMessageNum;

    private List<String> VisibleCircleGroups;

    private List<Image> Images;

    private String Voice;

    private boolean IsUrgent;

    // 推送来源人
    private String CreatorName;

    /**
     * ReadNum, UnReadNum, CommentNum and SupportNum are separate ints. Nothing in this class keeps
     * them equal to the sizes of ReadUserList, CommentList or SupportList, so whoever fills the
     * lists must set the counts too.
     */
    private int ReadNum;

    private int CreatorId;

    private List<AnnouncementReadUserListEntity> ReadUserList;

    private int UnReadNum;

    private double AddTime;

    private boolean IsRead;

    /**
     * IsNeedConfirm and IsConfirm are independent flags, and no code here stops IsConfirm from
     * being true while IsNeedConfirm is false.
     */
    private boolean IsNeedConfirm;

    private boolean IsConfirm;

    private int CommentNum;

    private int SupportNum;

    private boolean IsSupport;

    private String CreatorIcon;

    private List<WorkComment> CommentList;

    private List<WorkSupport> SupportList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String voice) {
        Voice = voice;
    }

    /**
     * Returns null unless setImages was called, because the constructor does not create this list.
     */
    public List<Image> getImages() {
        return Images;
    }

    public void setImages(List<Image> images) {
        Images = images;
    }

    /**
     * Like Images, this list is not created in the constructor, so callers must handle null.
     */
    public List<String> getVisibleCircleGroups() {
        return VisibleCircleGroups;
    }

    public void setVisibleCircleGroups(List<String> visibleCircleGroups) {
        VisibleCircleGroups = visibleCircleGroups;
    }

    public boolean isIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(boolean isUrgent) {
        IsUrgent = isUrgent;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public void setCreatorName(String creatorName) {
        CreatorName = creatorName;
    }

    public int getReadNum() {
        return ReadNum;
    }

    public void setReadNum(int readNum) {
        ReadNum = readNum;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(int creatorId) {
        CreatorId = creatorId;
    }

    public int getUnReadNum() {
        return UnReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        UnReadNum = unReadNum;
    }

    public double getAddTime() {
        return AddTime;
    }

    public void setAddTime(double addTime) {
        AddTime = addTime;
    }

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public boolean isIsNeedConfirm() {
        return IsNeedConfirm;
    }

    public void setIsNeedConfirm(boolean isNeedConfirm) {
        IsNeedConfirm = isNeedConfirm;
    }

    public boolean isIsConfirm() {
        return IsConfirm;
    }

    public void setIsConfirm(boolean isConfirm) {
        IsConfirm = isConfirm;
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }

    public int getSupportNum() {
        return SupportNum;
    }

    public void setSupportNum(int supportNum) {
        SupportNum = supportNum;
    }

    public String getCreatorIcon() {
        return CreatorIcon;
    }

    public void setCreatorIcon(String creatorIcon) {
        CreatorIcon = creatorIcon;
    }

    public List<AnnouncementReadUserListEntity> getReadUserList() {
        return ReadUserList;
    }

    /**
     * Passing null here replaces the empty list made by the constructor, so later getReadUserList
     * calls return null.
     */
    public void setReadUserList(List<AnnouncementReadUserListEntity> readUserList) {
        ReadUserList = readUserList;
    }

    public boolean isIsSupport() {
        return IsSupport;
    }

    public void setIsSupport(boolean isSupport) {
        IsSupport = isSupport;
    }

    public List<WorkComment> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<WorkComment> commentList) {
        CommentList = commentList;
    }

    public List<WorkSupport> getSupportList() {
        return SupportList;
    }

    public void setSupportList(List<WorkSupport> supportList) {
        SupportList = supportList;
    }

    public int getUnMessageNum() {
        return UnMessageNum;
    }

    public void setUnMessageNum(int unMessageNum) {
        UnMessageNum = unMessageNum;
    }

    /**
     * Creates empty reader, comment and support lists so that a new instance can be filled step by
     * step. Serializing it then works only if every element added to these lists is itself
     * serializable.
     */
    public AnnounceDetail() {
        ReadUserList = new ArrayList<AnnouncementReadUserListEntity>();
        CommentList = new ArrayList<WorkComment>();
        SupportList = new ArrayList<WorkSupport>();
    }

}
