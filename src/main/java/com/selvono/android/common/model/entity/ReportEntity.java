/*
 * Represents a report posted in a circle: its author, time span, summary, plan and sentiment text,
 * type, visibility and audience. It also holds read, support and comment counters, read and
 * support flags, the embedded comment and support lists, and a local unread-reminder count. All
 * accessors read or write their fields directly, so the stored counters and the lists are never
 * reconciled by this class.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class ReportEntity implements Serializable{
	/**
	 * 序列化
	 * */
	private static final long serialVersionUID = 3420661999266838668L;
	private int Id;
	private int CircleId;
	private int UserId;
	private String NickName;
	private String Icon;
	/**
	 * StartTime and EndTime are doubles like AddTime, and nothing checks that the start is not
	 * after the end.
	 */
	private double StartTime;
	private double EndTime;
	private String Summary;
	private String Plan;
	private String Sentiment;
	private int TypeId;
	private int ReadNum;
	private int SupportNum;
	/**
	 * ReadNum, SupportNum and CommentNum are stored separately from the list sizes. Setting
	 * CommentList or SupportList leaves these counts unchanged, and the reverse is also true.
	 */
	private int CommentNum;
	
	//汇报提醒的未读消息数
	private int UnMessageNum = 0;
	
	/**
	 * Visible is an int code and CanSeeRange a string; neither is parsed or checked here.
	 */
	private int Visible;
	private double AddTime;//发布时间
    private boolean IsRead;
    private boolean IsSupport;
    private String CanSeeRange;
	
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
	public double getStartTime() {
		return StartTime;
	}
	public void setStartTime(double startTime) {
		StartTime = startTime;
	}
	public double getEndTime() {
		return EndTime;
	}
	public void setEndTime(double endTime) {
		EndTime = endTime;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	public String getPlan() {
		return Plan;
	}
	public void setPlan(String plan) {
		Plan = plan;
	}
	public String getSentiment() {
		return Sentiment;
	}
	public void setSentiment(String sentiment) {
		Sentiment = sentiment;
	}
	public int getTypeId() {
		return TypeId;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	public int getReadNum() {
		return ReadNum;
	}
	public void setReadNum(int readNum) {
		ReadNum = readNum;
	}
	public int getSupportNum() {
		return SupportNum;
	}
	public void setSupportNum(int supportNum) {
		SupportNum = supportNum;
	}
	public int getCommentNum() {
		return CommentNum;
	}
	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}
	public int getVisible() {
		return Visible;
	}
	public void setVisible(int visible) {
		Visible = visible;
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
	public boolean isIsSupport() {
		return IsSupport;
	}
	public void setIsSupport(boolean isSupport) {
		IsSupport = isSupport;
	}
	public String getCanSeeRange() {
		return CanSeeRange;
	}
	public void setCanSeeRange(String canSeeRange) {
		CanSeeRange = canSeeRange;
	}
    /**
     * The two lists are declared after the accessors but are ordinary non-transient fields. They
     * are serialized with the report, which works only when the lists and their WorkComment and
     * WorkSupport elements are serializable.
     */
    private List<WorkComment> CommentList;

    private List<WorkSupport> SupportList;
	/**
	 * Returns the stored list, not a copy, and it is null until set; the support list getter below
	 * behaves the same way.
	 */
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
	
	
	
	/**
	 * The unread count starts at 0 and changes only through its setter, so it never follows
	 * CommentNum or the lists.
	 */
	public int getUnMessageNum() {
		return UnMessageNum;
	}
	public void setUnMessageNum(int unMessageNum) {
		UnMessageNum = unMessageNum;
	}
}
