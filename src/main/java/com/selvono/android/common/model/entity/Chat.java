/*
 * Chat message model stored through ORMLite and also passed around as a Serializable object. One
 * JSON column, ContentExtra, is read and written as three extra-entity types with Gson: each typed
 * getter decodes it lazily and caches the object, and each typed setter re-encodes it. Several
 * getters fall back to AppModel when a value is missing: sender name and icon come from the
 * user-detail store, and session id and unread count come from the chat API. Creating an instance
 * also calls AppModel's user API for the login user id.
 */
package com.selvono.android.common.model.entity;

import android.net.Uri;

import com.devsmart.android.StringUtils;
import com.google.myjson.Gson;
import com.google.myjson.GsonBuilder;
import com.j256.ormlite.field.DatabaseField;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.utils.UriDeserializer;
import com.selvono.android.common.utils.UriSerializer;

import java.io.Serializable;

/**
 * 聊天信息类
 * 
 */
public class Chat implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -6071413315039148475L;

	/** 发送 **/
	public static final int DBTYPE_SEND = 1;

	/** 接收 **/
	public static final int DBTYPE_RECEIVED = 2;

	/** 文字 **/
	public static final int CONTENTTYPE_TEXT = 1;

	/** 图片 **/
	public static final int CONTENTTYPE_PIC = 2;

	/** 语音 **/
	public static final int CONTENTTYPE_VOICE = 3;

	/** 系统 **/
	public static final int CONTENTTYPE_PROMT = 0;

	/** 聊天 **/
	public static final int MSGTYPE_CHAT = 0;

	/** 群组 **/
	public static final int MSGTYPE_GROUP = 1;

	/** 圈子群聊 **/
	public static final int MSGTYPE_CIRCLE_GROUP = 11;

	/** 动态 **/
	public static final int MSGTYPE_DYNAMIC = 12;

	/** 圈子 **/
	public static final int MSGTYPE_CIRCLE = 13;

	/** 发送中 **/
	public static final int STATUS_SENDING = 1;

	/** 发送成功 **/
	public static final int STATUS_SEND_SUCCEED = 2;

	/** 发送失败 **/
	public static final int STATUS_SEND_FAIL = 3;

	/** 有未读消息 **/
	public static final int READ_UN = 2;

	/** 已读 **/
	public static final int READ_ALREADY = 1;

	/** 上传中 **/
	public static final int STATUS_UPLOADING = 4;

	/** 上传失败 **/
	public static final int STATUS_UPLOAD_FAIL = 5;

	/** 客服 **/
	public static final int MSGTYPE_CUSTORMER_SERVICE = 88;

	/** 圈子用户ID **/
	public static final int USER_ID_MSGTYPE_CIRCLE = 100004;

	/** 广播上报 **/
	public static final int MSGTYPE_BROADCAST_REPORT = 1001;
	
	/** 广播签到 **/
	public static final int MSGTYPE_BROADCAST_SIGN = 1002;
	
	
	/** 公告 **/			
	public static final int MSGTYPE_ANNOUNCEMENT = 14;	
	
	/**
	 * Set from AppModel's current login whenever a Chat is created, including instances built for
	 * decoding; setUserId or a loaded column value replaces it.
	 */
	@DatabaseField
	private int userId = AppModel.getInstance().getUserApi().getLogin().getUserID();

	/** 发送者ID **/
	@DatabaseField
	private int SenderId;

	/** 接收者 **/
	@DatabaseField
	private int ReceiverId;

	/** 消息ID **/
	@DatabaseField(generatedId = true)
	private int id;

	/** 消息ID **/
	@DatabaseField
	private int MsgId;

	/**
	 * msgIds and tipIds are not columns; both start as empty strings rather than null and travel
	 * only in memory or through Java serialization.
	 */
	private String msgIds = "";

	private String tipIds = "";

	/** 是否播放 **/
	@DatabaseField
	private boolean isPlay;

	/** 聊天说明 **/
	@DatabaseField
	private String ContentDesc;

	/** 聊天内容 **/
	@DatabaseField
	private String Content;

	/**
	 * JSON text behind the three extra entities; which type it is read as depends on which getter
	 * is called.
	 */
	@DatabaseField
	private String ContentExtra;

	@DatabaseField
	private int ForumId;

	/**
	 * Cached decoded forms of ContentExtra; they are not columns, so after a database load they
	 * are null until their getters rebuild them.
	 */
	private ContentChatExtraEntity contentChatExtraEntity;

	private ContentCircleGroupExtraEntity contentCircleGroupExtraEntity;

	private ContentDynamicExtraEntity contentDynamicExtraEntity;
	
	/** 发送时间 **/
	@DatabaseField
	private double SendTime;

	/** 类型：聊天、群组 **/
	@DatabaseField
	private int MsgType;

	/** 聊天内容类型:文字、图片、语音 **/
	@DatabaseField
	private int ContentType;

	/** 发送者名称 **/
	@DatabaseField
	private String SenderName;

	/** 发送者头像 **/
	@DatabaseField
	private String SenderIcon;

	/** 接收者名称 **/
	@DatabaseField
	private String ReceiverName;

	/** 接收者头像 **/
	@DatabaseField
	private String ReceiverIcon;

	/** 消息状态：发送中，发送失败，发送成功 **/
	@DatabaseField
	private int status;

	/** 是否为发送消息 **/
	@DatabaseField
	private int dbType;

	/** 消息是否已读 **/
	@DatabaseField
	private int read;

	/** 重试 **/
	private boolean retry;

	/** 未读消息数量 **/
	private int unReadNum;

	@DatabaseField
	private String GroupId;

	@DatabaseField
	private String GroupName;

	@DatabaseField
	private String GroupIcon;

	@DatabaseField
	private int Source = 0;

	/**
	 * Not a column; 0 makes getSessionId ask the chat API instead.
	 */
	private int sessionId;

	private String SendTimeStr;

	public int getForumId() {
		return ForumId;
	}
	
	/**
	 * True only when GroupId contains CUSTOMER_SERVICE_ anywhere, e.g. "CUSTOMER_SERVICE_12"; "0"
	 * and values for which StringUtils.a holds are rejected before indexOf runs.
	 */
	public boolean isIsCustomerService() {
		if (StringUtils.a(GroupId) || "0".equals(GroupId)) {
			return false;
		}
		if (GroupId.indexOf("CUSTOMER_SERVICE_") >= 0) {
			return true;
		}
		return false;
	}

	public void setForumId(int forumId) {
		ForumId = forumId;
	}

	/**
	 * Decodes only when nothing is cached, registering UriDeserializer so Uri fields can be
	 * rebuilt. If there is nothing to decode or Gson yields null, an empty entity is cached, so
	 * this never returns null; malformed JSON makes Gson throw out of here.
	 */
	public ContentChatExtraEntity getContentChatExtraEntity() {
		if (contentChatExtraEntity == null && !StringUtils.a(ContentExtra)) {
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(Uri.class, new UriDeserializer())
					.create();
			contentChatExtraEntity = gson.fromJson(this.ContentExtra,
					ContentChatExtraEntity.class);
		}
		if (contentChatExtraEntity == null) {
			contentChatExtraEntity = new ContentChatExtraEntity();
		}
		return contentChatExtraEntity;
	}

	/**
	 * Encodes with UriSerializer, the counterpart of the getter's adapter. Null leaves
	 * ContentExtra untouched but clears the cache, so the next get decodes the old JSON again.
	 */
	public void setContentChatExtraEntity(
			ContentChatExtraEntity ContentExtraEntity) {
		if (ContentExtraEntity != null) {
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(Uri.class, new UriSerializer())
					.create();
			ContentExtra = gson.toJson(ContentExtraEntity);
		}
		this.contentChatExtraEntity = ContentExtraEntity;
	}

	/**
	 * Same decode-and-cache as the chat getter, but with a plain Gson and no Uri adapter.
	 */
	public ContentCircleGroupExtraEntity getContentCircleGroupExtraEntity() {
		if (contentCircleGroupExtraEntity == null
				&& !StringUtils.a(ContentExtra)) {
			Gson gson = new Gson();
			contentCircleGroupExtraEntity = gson.fromJson(this.ContentExtra,
					ContentCircleGroupExtraEntity.class);
		}
		if (contentCircleGroupExtraEntity == null) {
			contentCircleGroupExtraEntity = new ContentCircleGroupExtraEntity();
		}
		return contentCircleGroupExtraEntity;
	}

	public void setContentCircleGroupExtraEntity(
			ContentCircleGroupExtraEntity circleGroupEntity) {
		if (circleGroupEntity != null) {
			Gson gson = new Gson();
			ContentExtra = gson.toJson(circleGroupEntity,
					ContentCircleGroupExtraEntity.class);
		}
		this.contentCircleGroupExtraEntity = circleGroupEntity;
	}

	/**
	 * setContentExtra never decodes this type, so it is filled only here on demand or by its
	 * setter.
	 */
	public ContentDynamicExtraEntity getContentDynamicExtraEntity() {
		if (contentDynamicExtraEntity == null
				&& !StringUtils.a(ContentExtra)) {
			Gson gson = new Gson();
			contentDynamicExtraEntity = gson.fromJson(this.ContentExtra,
					ContentDynamicExtraEntity.class);
		}
		if (contentDynamicExtraEntity == null) {
			contentDynamicExtraEntity = new ContentDynamicExtraEntity();
		}
		return contentDynamicExtraEntity;
	}

	public void setContentDynamicExtraEntity(
			ContentDynamicExtraEntity circleGroupEntity) {
		if (circleGroupEntity != null) {
			Gson gson = new Gson();
			ContentExtra = gson.toJson(circleGroupEntity,
					ContentDynamicExtraEntity.class);
		}
		this.contentDynamicExtraEntity = circleGroupEntity;
	}

	public String getReceiverName() {
		return ReceiverName;
	}

	public void setReceiverName(String receiverName) {
		ReceiverName = receiverName;
	}

	public String getReceiverIcon() {
		return ReceiverIcon;
	}

	public void setReceiverIcon(String receiverIcon) {
		ReceiverIcon = receiverIcon;
	}

	public String getContentDesc() {
		return ContentDesc;
	}

	public void setContentDesc(String contentDesc) {
		ContentDesc = contentDesc;
	}

	public String getContentExtra() {
		return ContentExtra;
	}

	/**
	 * Decodes the new JSON at once into the cache matching the current MsgType, so setMsgType must
	 * run first: MSGTYPE_CHAT (also the default 0) uses the Uri-aware Gson, MSGTYPE_CIRCLE_GROUP a
	 * plain one. Any other type, or a value for which StringUtils.a holds, decodes nothing and
	 * leaves existing caches as they are.
	 */
	public void setContentExtra(String contentExtra) {
		if (!StringUtils.a(contentExtra)) {
			if (MsgType == MSGTYPE_CHAT) {
				Gson gson = new GsonBuilder()
						.registerTypeAdapter(Uri.class, new UriDeserializer())
						.create();
				contentChatExtraEntity = gson.fromJson(contentExtra,
						ContentChatExtraEntity.class);
			} else if (MsgType == MSGTYPE_CIRCLE_GROUP) {
				Gson gson = new Gson();
				contentCircleGroupExtraEntity = gson.fromJson(contentExtra,
						ContentCircleGroupExtraEntity.class);
			}
		}
		ContentExtra = contentExtra;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public String getGroupIcon() {
		return GroupIcon;
	}

	public void setGroupIcon(String groupIcon) {
		GroupIcon = groupIcon;
	}

	public String getMsgIds() {
		return msgIds;
	}

	public void setMsgIds(String msgIds) {
		this.msgIds = msgIds;
	}

	public String getTipIds() {
		return tipIds;
	}

	public void setTipIds(String tipIds) {
		this.tipIds = tipIds;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getReceiverId() {
		return ReceiverId;
	}

	public void setReceiverId(int receiverId) {
		ReceiverId = receiverId;
	}

	public int getSenderId() {
		return SenderId;
	}

	public void setSenderId(int senderId) {
		SenderId = senderId;
	}

	public double getSendTime() {
		return SendTime;
	}

	public void setSendTime(double sendTime) {
		SendTime = sendTime;
	}

	/**
	 * Keeps SendTime in step by converting usable text through UIHelper.toTimestamp; text for
	 * which StringUtils.a holds leaves SendTime unchanged.
	 */
	public void setSendTimeStr(String sendTimeStr) {
		if (!StringUtils.a(sendTimeStr)) {
			setSendTime(UIHelper.toTimestamp(sendTimeStr));
		}
		SendTimeStr = sendTimeStr;
	}

	/**
	 * Formats SendTime and caches the text, but only when no text is held and SendTime is
	 * positive.
	 */
	public String getSendTimeStr() {
		if (StringUtils.a(SendTimeStr)) {
			if (SendTime > 0) {
				SendTimeStr = UIHelper.formatTimestamp(Double.valueOf(SendTime));
			}
		}
		return SendTimeStr;
	}

	public int getMsgType() {
		return MsgType;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	/**
	 * For a saved message (id not 0) with no stored name, picks the other party: the receiver when
	 * this side sent it, otherwise the sender. Party id 0 yields the fixed text "团队". Any
	 * exception from the lookup is swallowed and SenderName is returned. The found name is not
	 * cached, so each call repeats the lookup.
	 */
	public String getSenderName() {
		if (StringUtils.a(SenderName)) {
			if (id != 0) {
				int fId = dbType == Chat.DBTYPE_SEND ? ReceiverId : SenderId;
				if (fId == 0) {
					return "团队";
				}
				try {
					return AppModel.getInstance().getUserDetailStore()
							.getUserDetailById(fId).getNickName();
				} catch (Exception e) {
				}
			}
		}
		return SenderName;
	}

	public void setSenderName(String senderName) {
		SenderName = senderName;
	}

	/**
	 * Same party choice as getSenderName, but party id 0 gives an empty string, and a found icon
	 * is stored in SenderIcon, so later calls skip the store.
	 */
	public String getSenderIcon() {
		if (StringUtils.a(SenderIcon)) {
			if (id != 0) {
				int fId = dbType == Chat.DBTYPE_SEND ? ReceiverId : SenderId;
				if (fId == 0) {
					return "";
				}
				try {
					SenderIcon = AppModel.getInstance().getUserDetailStore()
							.getUserDetailById(fId).getIcon();
				} catch (Exception e) {
				}
			}
		}
		return SenderIcon;
	}

	public void setSenderIcon(String senderIcon) {
		SenderIcon = senderIcon;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getDbType() {
		return dbType;
	}

	public void setDbType(int dbType) {
		this.dbType = dbType;
	}

	/**
	 * For a saved message without a stored session id, this asks the chat API each call, using the
	 * direction, both user ids, GroupId and MsgType. The answer is never cached.
	 */
	public int getSessionId() {
		if (sessionId == 0 && id != 0) {
			return AppModel
					.getInstance()
					.getChatApi()
					.getSessionId(dbType, SenderId,
							ReceiverId, GroupId, MsgType);
		}
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	/**
	 * Counts unread messages live whenever a session id is found; the stored unReadNum is returned
	 * only when getSessionId gives 0.
	 */
	public int getUnReadNum() {
		int sessionId=getSessionId();
		if(sessionId!=0){
		    return  AppModel.getInstance().getChatApi().getUnreadMessages(sessionId).size();
		}
		return unReadNum;
	}

	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}

	public boolean isRetry() {
		return retry;
	}

	public void setRetry(boolean retry) {
		this.retry = retry;
	}

	public int getContentType() {
		return ContentType;
	}

	public void setContentType(int ContentType) {
		this.ContentType = ContentType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getGroupId() {
		return GroupId;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public int getMsgId() {
		return MsgId;
	}

	public void setMsgId(int msgId) {
		MsgId = msgId;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isSend) {
		this.isPlay = isSend;
	}

	public int getSource() {
		return Source;
	}

	public void setSource(int source) {
		Source = source;
	}

}
