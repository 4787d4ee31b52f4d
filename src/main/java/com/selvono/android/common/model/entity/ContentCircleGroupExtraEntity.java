/*
 * Holds one circle or circle-group request record, such as an application, invitation or quit, as
 * mutable fields with getters and setters, and can be written with Java serialization. Type is
 * meant to carry a TYPE_ constant and Status a STATUS_ constant, but no setter checks the value,
 * so any int is stored and returned as given.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 组申请实体
 */
public class ContentCircleGroupExtraEntity implements Serializable {
	/**
	 * 1:申请，2：邀请，3，退圈
	 */
	public static final int TYPE_APPLY = 1 ;
	public static final int TYPE_INVITE = 2 ;
	public static final int TYPE_QUIT = 3 ;
	
	/**
	 * A new object has Status 0, which equals STATUS_DEFAULT, so a record that never had setStatus
	 * called reads as not yet answered.
	 */
	public static final int STATUS_DEFAULT = 0 ;
	public static final int STATUS_OK = 1 ;
	public static final int STATUS_FAILED = 2 ;
    /**
     * Fixed at 1L; changing it makes objects serialized with the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields have package access, so classes in the same package can read or write them directly,
     * bypassing the accessors. Type defaults to 0, which matches none of the TYPE_ constants.
     */
    int Type;
	int Status; //0:未反馈 ,1:同意,2:拒绝
	/**
	 * FeedbackStatus is kept apart from Status: neither setter touches the other field, and no
	 * constant in this class is tied to it.
	 */
	int FeedbackStatus;
    String NickName;
    String Phone;
    String Email;
    String CircleName;
    String CircleCreater;
    int CircleMemberCount;
    /**
     * CircleId and CircleGroupId are set independently; nothing here checks that the group belongs
     * to the circle.
     */
    int CircleId;
    String CircleGroupName;
    int CircleGroupId;
    String CircleGroupCreater;
    int CircleGroupMemberCount;
    int UserId;
    
    public void setFeedbackStatus(int feedbackStatus) {
    	this.FeedbackStatus = feedbackStatus;
    }
    
    public int getFeedbackStatus() {
    	return FeedbackStatus;
    }
    
    public int getType() {
    	return Type;
    }
    
    public void setType(int type) {
    	this.Type = type;
    }
    
	public  int getStatus() {
		return Status;
	}

	public  void setStatus(int status) {
		Status = status;
	}
	
	public int getUserId()
    {
    	return UserId;
    }
    
    public void setUserId(int userId)
    {
    	this.UserId = userId;
    }
    
    public String getNickName()
    {
    	return NickName;
    }
    
    public void setNickName(String nickName)
    {
    	this.NickName = nickName;
    }
    
    public String getPhone()
    {
    	return Phone;
    }
    
    public void setPhone(String phone)
    {
    	this.Phone = phone;
    }
    
    public String getEmail()
    {
    	return Email;
    }
    
    public void setEmail(String email)
    {
    	this.Email = email;
    }
    
    public String getCircleName()
    {
    	return CircleName;
    }
    
    public void setCircleName(String cicleName)
    {
    	this.CircleName = cicleName;
    }
    
    public int getCircleId()
    {
    	return this.CircleId;
    }
    
    public void setCircleId(int id)
    {
    	this.CircleId = id;
    }
    
    public String getCircleCreater()
    {
    	return CircleCreater;
    }
    
    public void setCircleCreater(String creater)
    {
    	this.CircleCreater = creater;
    }
    
    public int getCircleMemberCount()
    {
    	return CircleMemberCount;
    }
    
    public void setCircleMemberCount(int count)
    {
    	this.CircleMemberCount = count;
    }
    
    public int getCircleGroupId()
    {
    	return this.CircleGroupId;
    }
    
    public void setCircleGroupId(int id)
    {
    	this.CircleGroupId = id;
    }
    
    public String getCircleGroupName()
    {
    	return CircleGroupName;
    }
    
    public void setCircleGroupName(String name)
    {
    	this.CircleGroupName = name;
    }
    
    public String getCircleGroupCreater()
    {
    	return CircleGroupCreater;
    }
    
    public void setCircleGroupCreater(String creater)
    {
    	this.CircleGroupCreater = creater;
    }
    
    public int getCircleGroupMemberCount()
    {
    	return CircleGroupMemberCount;
    }
    
    public void setCircleGroupMemberCount(int count)
    {
    	this.CircleGroupMemberCount = count;
    }
}
