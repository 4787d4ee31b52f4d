/*
 * Chat group record stored through ORMLite, with GroupId as its string primary key. The member
 * list is not a column: it is saved as Gson JSON in JsonGroupMembers whenever setGroupMembers gets
 * a list. It is decoded back into the list the first time getGroupMembers runs after a load.
 * Fields without @DatabaseField, such as the member count, user type and join flags, exist only in
 * memory. getTempGroupName builds a display name from member nicknames instead of returning its
 * stored field.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;
import com.google.myjson.Gson;
import com.google.myjson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 聊天群组信息
 *
 */
public class ChatGroupInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/** 用户ID **/
	@DatabaseField
	private int UserId;
	
	/** 群ID **/
	@DatabaseField(id = true)
	private String GroupId;

	/** 圈子ID **/
	@DatabaseField
	private int CircleId;
	
	/** 群名称 **/
	@DatabaseField
	private String GroupName;
	
	/** 群最大人数 **/
	@DatabaseField
	private int MaxMember;
	
	/** 群头像 **/
	@DatabaseField
	private String GroupIcon;
	
	/** 公告 **/
	@DatabaseField
	private String Announcement;
	
	/** 群介绍 **/
	@DatabaseField
	private String Description;
	
	/** 是否审核群 0=否 **/
	@DatabaseField
	private int NeedCheck;
	
	/** 创建日期 **/
	@DatabaseField
	private String AddDate;
	
	@DatabaseField
	private boolean Checked;
	
	/** 群成员个数 **/
	private int CurMember;
	
	/** 群拥有者ID **/
	@DatabaseField
	private int OwnerUId;
	
	/** 创建时间 **/
	@DatabaseField
	private double AddTime;
	
	/** 是否忽略接收消息 **/
	@DatabaseField
	private boolean IsNotify;
	
	/** 保存到通信录中 **/
	@DatabaseField
	private boolean SavaToContacts;
	
	/** 在该群内显示昵称 **/
	@DatabaseField
	private boolean IsShowNickName;

	/** 圈子类型 **/
	@DatabaseField
	private int Type;
	
	@DatabaseField
	private int TotalSize;
	private int UserType;
	
	/**
	 * Written by setTempGroupName, but getTempGroupName never reads it.
	 */
	private String TempGroupName;
	
	private boolean IsNeedJoinIcon;
	
	/** 是否已经加入圈子 **/
	private boolean IsJoin;
	
	/** 圈子成员头像 **/
	@DatabaseField
	private String GroupIcon_Join;
	
	/**
	 * In-memory form of the members; JsonGroupMembers is the stored copy, and the two stay in step
	 * only through the accessors.
	 */
	private List<ChatGroupUser> GroupMembers; 
	@DatabaseField
	private String JsonGroupMembers;

	public boolean isIsNeedJoinIcon() {
		return IsNeedJoinIcon;
	}

	public void setIsNeedJoinIcon(boolean isNeedJoinIcon) {
		IsNeedJoinIcon = isNeedJoinIcon;
	}

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public String getGroupIcon_Join() {
		return GroupIcon_Join;
	}

	public void setGroupIcon_Join(String groupIcon_Join) {
		GroupIcon_Join = groupIcon_Join;
	}

	public boolean isIsJoin() {
		return IsJoin;
	}

	public void setIsJoin(boolean isJoin) {
		IsJoin = isJoin;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	/**
	 * Joins member nicknames with commas, skipping any for which StringUtils.a holds, then drops
	 * the trailing comma: Ann and Bo give "Ann,Bo," and then "Ann,Bo". With no members or no
	 * usable nickname, null is returned.
	 */
	public String getTempGroupName() {
		String tempGroupName=null;
		StringBuilder sb=new StringBuilder();
		// Called for its side effect of decoding the stored JSON, so the loop can read the
		// GroupMembers field directly.
		if(getGroupMembers()!=null){
			String nickName="";
			for (ChatGroupUser user : GroupMembers) {
				nickName=user.getNickName();
				if(!StringUtils.a(nickName)){
					sb.append(nickName);
					sb.append(",");
				}
			}
		}
		// Length above 1 holds whenever a nickname was added, since each ends with a comma; a lone
		// "A" gives "A," and still passes.
		if(sb!=null && sb.length()>1){
			sb.deleteCharAt(sb.length()-1);
			tempGroupName=sb.toString();
		}
		return tempGroupName;
	}

	public void setTempGroupName(String tempGroupName) {
		TempGroupName = tempGroupName;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public int getMaxMember() {
		return MaxMember;
	}

	public void setMaxMember(int maxMember) {
		MaxMember = maxMember;
	}

	public String getGroupIcon() {
		return GroupIcon;
	}

	public void setGroupIcon(String groupIcon) {
		GroupIcon = groupIcon;
	}

	public String getAnnouncement() {
		return Announcement;
	}

	public void setAnnouncement(String announcement) {
		Announcement = announcement;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * Returns the int NeedCheck, the same value as getNeedCheck.
	 */
	public int isNeedCheck() {
		return NeedCheck;
	}

	public void setNeedCheck(int needCheck) {
		NeedCheck = needCheck;
	}

	public String getAddDate() {
		return AddDate;
	}

	public void setAddDate(String addDate) {
		AddDate = addDate;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public int getCurMember() {
		return CurMember;
	}

	public void setCurMember(int curMember) {
		CurMember = curMember;
	}

	public String getGroupId() {
		return GroupId;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public int getOwnerUId() {
		return OwnerUId;
	}

	public void setOwnerUId(int ownerUId) {
		OwnerUId = ownerUId;
	}

	public double getAddTime() {
		return AddTime;
	}

	public void setAddTime(double addTime) {
		AddTime = addTime;
	}

	public boolean isIsNotify() {
		return IsNotify;
	}

	public void setIsNotify(boolean isNotify) {
		IsNotify = isNotify;
	}

	public boolean isSavaToContacts() {
		return SavaToContacts;
	}

	public void setSavaToContacts(boolean savaToContacts) {
		SavaToContacts = savaToContacts;
	}

	public boolean isIsShowNickName() {
		return IsShowNickName;
	}

	public void setIsShowNickName(boolean isShowNickName) {
		IsShowNickName = isShowNickName;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getTotalSize() {
		return TotalSize;
	}

	public void setTotalSize(int totalSize) {
		TotalSize = totalSize;
	}

	public int getNeedCheck() {
		return NeedCheck;
	}

	public List<ChatGroupUser> getGroupMembers() {
		getJsonGroupMembers();
		return GroupMembers;
	}

	/**
	 * Encodes before storing. A null list leaves the JSON as it was but clears GroupMembers, so
	 * the next get decodes the earlier JSON again.
	 */
	public void setGroupMembers(List<ChatGroupUser> groupMembers) {
		this.setJsonGroupMembers(groupMembers);
		GroupMembers = groupMembers;
	}
	
	/**
	 * As a side effect, decodes the JSON into GroupMembers when the list is still null. The
	 * TypeToken makes Gson build ChatGroupUser elements. An existing list is never overwritten.
	 */
	public String getJsonGroupMembers() {
		if(JsonGroupMembers!=null && GroupMembers==null){
			Gson gson = new Gson();
			Type type = new TypeToken<List<ChatGroupUser>>() {
			}.getType();
			GroupMembers = gson.fromJson(JsonGroupMembers, type);
		}
		return JsonGroupMembers;
	}

	/**
	 * Takes the list rather than JSON text; null does nothing.
	 */
	public void setJsonGroupMembers(List<ChatGroupUser> GroupMembers) {
		if(GroupMembers!=null){
			Gson gson = new Gson();
			JsonGroupMembers = gson.toJson(GroupMembers);
		}
	}
	
	

}
