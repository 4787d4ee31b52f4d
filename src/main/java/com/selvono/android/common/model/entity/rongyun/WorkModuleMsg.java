/*
 * Carries a work-module notice as a RongIM message tagged RC:WorkModuleMsg. It holds a module type
 * string, a common id, text, two operation flags and a forum id. encode() turns the six fields
 * into a UTF-8 JSON object. The byte-array constructor reads the same keys back in the same order,
 * so the key names must match on both sides.
 */
package com.selvono.android.common.model.entity.rongyun;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作模块消息
 * 
 */
@MessageTag(value = "RC:WorkModuleMsg", flag = 1)
public class WorkModuleMsg extends RongIMClient.MessageContent {
    /*模块类型（1问答、2活动、3投票、4物品租赁）*/
	private String ModuleType;
	/*模块主的ID*/
	private int CommonId;
	/*内容*/
	private String Content;
	/*是否接收消息（0不接收/1接收）*/
	private int MessageOperation;
	/*是否阅读消息（0未读/1已读）*/
	private int ReadOperation;	
	//服务器不返回,上传该字段
	private int ForumId;
	
    public WorkModuleMsg(String moduleType, int commonId, String content,
			int messageOperation, int readOperation, int forumId) {
		super();
		ModuleType = moduleType;
		CommonId = commonId;
		Content = content;
		MessageOperation = messageOperation;
		ReadOperation = readOperation;
		ForumId = forumId;
	}

	/**
	 * All six keys are required. The first missing or mistyped key throws, the JSONException is
	 * only logged, and the fields after it keep 0 or null. For example, a payload without ForumId
	 * still sets the other five fields and leaves ForumId at 0.
	 */
	public WorkModuleMsg(byte[] data, RongIMClient.Message message) {

		

		String jsonStr = null;
		
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			setModuleType(jsonObj.getString("ModuleType"));
			setCommonId(jsonObj.getInt("CommonId"));
			setContent(jsonObj.getString("Content"));
			setMessageOperation(jsonObj.getInt("MessageOperation"));
			setReadOperation(jsonObj.getInt("ReadOperation"));
			setForumId(jsonObj.getInt("ForumId"));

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
			// put() drops a null ModuleType or Content from the JSON, and the decoder on the
			// receiving side then stops at that key.
			jsonObj.put("ModuleType", ModuleType);
			jsonObj.put("CommonId", CommonId);
			jsonObj.put("Content", Content);
			jsonObj.put("MessageOperation", MessageOperation);
			jsonObj.put("ReadOperation", ReadOperation);
			jsonObj.put("ForumId", ForumId);
			

		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		byte[] data = null;
		try {
			// UTF-8 is always supported, so data is not left null in practice.
			data = jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return data;
	}
    
    
    
    
	public String getModuleType() {
		return ModuleType;
	}

	public void setModuleType(String moduleType) {
		ModuleType = moduleType;
	}

	public int getCommonId() {
		return CommonId;
	}

	public void setCommonId(int commonId) {
		CommonId = commonId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getMessageOperation() {
		return MessageOperation;
	}

	public void setMessageOperation(int messageOperation) {
		MessageOperation = messageOperation;
	}

	public int getReadOperation() {
		return ReadOperation;
	}

	public void setReadOperation(int readOperation) {
		ReadOperation = readOperation;
	}

	public int getForumId() {
		return ForumId;
	}

	public void setForumId(int forumId) {
		ForumId = forumId;
	}
	
}
