package com.selvono.android.common.model.entity.rongyun;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建或添加联系人消息
 * 
 */
@MessageTag(value = "RC:ChatGroupPromt", flag = 1)
public class ChatGroupPromt extends RongIMClient.MessageContent {
    
    /**
     * These field names double as the JSON keys in encode() and the decoding constructor, so
     * renaming one breaks the wire format.
     */
    private int SourceUserId;    
    private String SourceUserName;    
    private int Type;
    private String TargetMembers;
    private String GroupInfo;
    private String Content;
    private String GroupId;
    private int CircleId;
    

	public ChatGroupPromt(int sourceUserId, String sourceUserName, int type,
			String targetMembers, String groupInfo, String content,
			String groupId, int circleId) {
		super();
		SourceUserId = sourceUserId;
		SourceUserName = sourceUserName;
		Type = type;
		TargetMembers = targetMembers;
		GroupInfo = groupInfo;
		Content = content;
		GroupId = groupId;
		CircleId = circleId;
	}

	/**
	 * Decodes a UTF-8 JSON payload. Keys are read in order, and the first missing or mistyped key
	 * ends decoding, except SourceUserName, which is left null when missing. Fields up to that key
	 * are set, and the rest keep 0 or null. The JSONException
	 * is only logged, so the caller always gets an object.
	 */
	public ChatGroupPromt(byte[] data, RongIMClient.Message message) {

		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			setSourceUserId(jsonObj.getInt("SourceUserId"));
			setSourceUserName(jsonObj.optString("SourceUserName", null));
			setType(jsonObj.getInt("Type"));
			setTargetMembers(jsonObj.getString("TargetMembers"));
			setGroupInfo(jsonObj.getString("GroupInfo"));
			setContent(jsonObj.getString("Content"));
			setGroupId(jsonObj.getString("GroupId"));
			setCircleId(jsonObj.getInt("CircleId"));

		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();

		try {
			
			// Keys must match those the decoding constructor reads. put() drops a key whose value
			// is null, so a null SourceUserName or GroupId leaves that key out. The decoder reads
			// a missing SourceUserName as null, but stops at a missing GroupId.
			jsonObj.put("SourceUserId", SourceUserId);
			jsonObj.put("SourceUserName", SourceUserName);
			jsonObj.put("Type", Type);
			jsonObj.put("TargetMembers", TargetMembers);
			jsonObj.put("GroupInfo", GroupInfo);
			jsonObj.put("Content", Content);
			jsonObj.put("GroupId", GroupId);
			jsonObj.put("CircleId", CircleId);

		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		byte[] data = null;
		try {
			data = jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return data;
	}
    
    
    
    
	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public String getGroupId() {
		return GroupId;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public int getSourceUserId() {
		return SourceUserId;
	}

	public void setSourceUserId(int sourceUserId) {
		SourceUserId = sourceUserId;
	}

	public String getSourceUserName() {
		return SourceUserName;
	}

	public void setSourceUserName(String sourceUserName) {
		SourceUserName = sourceUserName;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getTargetMembers() {
		return TargetMembers;
	}

	public void setTargetMembers(String targetMembers) {
		TargetMembers = targetMembers;
	}

	public String getGroupInfo() {
		return GroupInfo;
	}

	public void setGroupInfo(String groupInfo) {
		GroupInfo = groupInfo;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
    
}
