/*
 * Carries a circle or group notice as a RongIM message tagged RC:OrganizeMsg, with sixteen fields
 * about a user, a circle and a group, plus server text. Senders fill it through the field
 * constructor and call encode(), which writes every field into a UTF-8 JSON object. Receivers
 * rebuild it through the byte-array constructor, which reads the same keys in the same order. Both
 * sides must agree on the key names and on which keys may be absent. Only Icon, Phone and Email
 * may be missing or JSON null without stopping decoding.
 */
package com.selvono.android.common.model.entity.rongyun;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:OrganizeMsg", flag = 1)
public class CircleGroup extends RongIMClient.MessageContent {

	/**
	 * Returns 0, the Parcelable flag value meaning the object holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	
	/**
	 * 消息类型（0文字/1圈子/2普通群/3分享名片/4添加通知）*
	 */
	int Type;
	
	
	/**
	 * 申请状态（1成功/2拒绝）*
	 */
	int Status;
	
	
	/**
	 * 用户Id
	 */
	int UserId;
	
	
	/**
	 * 用户头像
	 */
	String Icon;
	
	/**
	 * 用户昵称*
	 */
	String NickName;
	
	
	/**
	 * 用户手机
	 */
	String Phone;
	
	/**
	 * 用户Emial*
	 */
	String Email;
	
	/**
	 * 圈子Id*
	 */
	int CircleId;
	
	
	String CircleName;
	
	/**
	 * 圈子创建者名称*
	 */
	String CircleCreater;

	/**
	 * 圈子人数*
	 */
	int CircleMemberCount;
	
	
	/**
	 * 群组Id*
	 */
	int CircleGroupId;
	
	/**
	 * 群名字*
	 */
	String CircleGroupName;
	
	/**
	 * 群组创建者名称*
	 */
	String CircleGroupCreater;
	
	/**
	 * 群人数*
	 */
	int CircleGroupMemberCount;

	/**
	 * 服务器返回提示文本
	 */
	String Content;

	/**
	 * Builds an outgoing message without checking any value. A null string is allowed, but for any
	 * field other than Icon, Phone and Email, put() in encode() drops that key. The receiving side
	 * then stops decoding at it.
	 */
	public CircleGroup(int type, int status, int userId, String icon,
			String nickName, String phone, String email, int circleId,
			String circleName, String circleCreater, int circleMemberCount,
			int circleGroupId, String circleGroupName,
			String circleGroupCreater, int circleGroupMemberCount,
			String content) {
		Type = type;
		Status = status;
		UserId = userId;
		Icon = icon;
		NickName = nickName;
		Phone = phone;
		Email = email;
		CircleId = circleId;
		CircleName = circleName;
		CircleCreater = circleCreater;
		CircleMemberCount = circleMemberCount;
		CircleGroupId = circleGroupId;
		CircleGroupName = circleGroupName;
		CircleGroupCreater = circleGroupCreater;
		CircleGroupMemberCount = circleGroupMemberCount;
		Content = content;
	}

	/**
	 * Rebuilds a message from UTF-8 JSON bytes, reading keys from top to bottom. The first
	 * required key that is missing or of the wrong type throws a JSONException, which is only
	 * logged, so the caller still gets an object. Fields read before that key keep their values,
	 * and the rest stay 0 or null. Example: a payload without CircleName sets Type through
	 * CircleId, then leaves CircleName, CircleCreater, the counts, the group fields and Content
	 * unset.
	 */
	public CircleGroup(byte[] data, RongIMClient.Message message) {

		String jsonStr = null;

		try {
			// Every Java platform must support UTF-8, so the empty catch is not reached in
			// practice.
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			setType(jsonObj.getInt("Type"));
			setStatus(jsonObj.getInt("Status"));
			setUserId(jsonObj.getInt("UserId"));
			// isNull is true for both a missing key and a JSON null, so either case yields a Java
			// null here instead of a JSONException. Phone and Email below follow the same rule.
			setIcon(jsonObj.isNull("Icon") ? null : jsonObj.getString("Icon"));
			// There is no isNull check here. If NickName was null when encoded, put() dropped the
			// key and getString throws, so every field from NickName on keeps its default.
			setNickName(jsonObj.getString("NickName"));
			setPhone(jsonObj.isNull("Phone") ? null : jsonObj.getString("Phone"));
			setEmail(jsonObj.isNull("Email") ? null : jsonObj.getString("Email"));
			
			setCircleId(jsonObj.getInt("CircleId"));
			setCircleName(jsonObj.getString("CircleName"));
			setCircleCreater(jsonObj.getString("CircleCreater"));
			setCircleMemberCount(jsonObj.getInt("CircleMemberCount"));
			
			setCircleGroupId(jsonObj.getInt("CircleGroupId"));
			setCircleGroupName(jsonObj.getString("CircleGroupName"));
			setCircleGroupCreater(jsonObj.getString("CircleGroupCreater"));
			setCircleGroupMemberCount(jsonObj.getInt("CircleGroupMemberCount"));
			
			setContent(jsonObj.getString("Content"));

		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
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

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public String getCircleCreater() {
		return CircleCreater;
	}

	public void setCircleCreater(String circleCreater) {
		CircleCreater = circleCreater;
	}

	public int getCircleMemberCount() {
		return CircleMemberCount;
	}

	public void setCircleMemberCount(int circleMemberCount) {
		CircleMemberCount = circleMemberCount;
	}

	public int getCircleGroupId() {
		return CircleGroupId;
	}

	public void setCircleGroupId(int circleGroupId) {
		CircleGroupId = circleGroupId;
	}

	public String getCircleGroupName() {
		return CircleGroupName;
	}

	public void setCircleGroupName(String circleGroupName) {
		CircleGroupName = circleGroupName;
	}

	public String getCircleGroupCreater() {
		return CircleGroupCreater;
	}

	public void setCircleGroupCreater(String circleGroupCreater) {
		CircleGroupCreater = circleGroupCreater;
	}

	public int getCircleGroupMemberCount() {
		return CircleGroupMemberCount;
	}

	public void setCircleGroupMemberCount(int circleGroupMemberCount) {
		CircleGroupMemberCount = circleGroupMemberCount;
	}

	public String getCircleName() {
		return CircleName;
	}

	public void setCircleName(String circleName) {
		CircleName = circleName;
	}

	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();

		try {
			// Keys must match those read by the decoding constructor. put() removes a key whose
			// value is null, so a null Icon, Phone or Email is left out of the JSON. A missing Icon,
			// Phone or Email decodes as null.
			jsonObj.put("Type", Type);
			jsonObj.put("Status", Status);
			jsonObj.put("UserId", UserId);
			jsonObj.put("Icon", Icon);
			jsonObj.put("NickName", NickName);
			jsonObj.put("Phone", Phone);
			jsonObj.put("Email", Email);
			jsonObj.put("CircleId", CircleId);
			jsonObj.put("CircleName", CircleName);
			jsonObj.put("CircleCreater", CircleCreater);
			jsonObj.put("CircleMemberCount", CircleMemberCount);
			jsonObj.put("CircleGroupId", CircleGroupId);
			jsonObj.put("CircleGroupName", CircleGroupName);
			jsonObj.put("CircleGroupCreater", CircleGroupCreater);
			jsonObj.put("CircleGroupMemberCount", CircleGroupMemberCount);
			jsonObj.put("Content", Content);

		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		byte[] data = null;
		try {
			// data stays null only if this conversion throws, and with UTF-8 it does not.
			data = jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return data;
	}

}
