/*
 * Serializable message record that also maps to a local ORMLite table. Every field carries
 * DatabaseField, so each one becomes a column, and none is marked as id, so these annotations
 * declare no primary key. Sender and reference ids are ints, while ReceiverId and SendTime are
 * strings. Accessors copy values in and out unchanged.
 */
package com.selvono.android.colleagues.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 未读消息
 * 
 * 
 */
public class NewMessage implements Serializable {
	private static final long serialVersionUID = -4370006536266555169L;
	/**
	 * 消息主键
	 */
	@DatabaseField
	private int MsgId;
	/**
	 * 发送者Id
	 */
	@DatabaseField
	private int SenderId;
	/**
	 * 发送者头像
	 */
	@DatabaseField
	private String SenderIcon;
	/**
	 * 发送者名字
	 */
	@DatabaseField
	private String SenderName;
	/**
	 * 接受者Id
	 */
	@DatabaseField
	private String ReceiverId;
	/**
	 * 内容
	 */
	@DatabaseField
	private String SendContent;
	/**
	 * 发送时间
	 */
	@DatabaseField
	private String SendTime;
	/**
	 * 消息类型
	 */
	@DatabaseField
	private int MsgType;
	/**
	 * 审核状态
	 */
	@DatabaseField
	private int AuditStatus;
	/**
	 * 模式
	 */
	@DatabaseField
	private int Mode;

	/**
	 * 关联Id
	 */
	@DatabaseField
	private int RefId;

	/**
	 * 是否离线消息
	 */
	@DatabaseField
	private boolean IsOffline;
	
	/**
	 * 是否接受到消息
	 */
	@DatabaseField
	private boolean IsReceive;
	
	
	/**
	 * MsgId is an ordinary column rather than a key, and nothing in these annotations makes it
	 * unique.
	 */
	public int getMsgId() {
		return MsgId;
	}

	public void setMsgId(int msgId) {
		MsgId = msgId;
	}

	public int getSenderId() {
		return SenderId;
	}

	public void setSenderId(int senderId) {
		SenderId = senderId;
	}

	public String getSenderIcon() {
		return SenderIcon;
	}

	public void setSenderIcon(String senderIcon) {
		SenderIcon = senderIcon;
	}

	public String getSenderName() {
		return SenderName;
	}

	public void setSenderName(String senderName) {
		SenderName = senderName;
	}

	/**
	 * ReceiverId is a String while SenderId is an int, so comparing the two needs a conversion.
	 */
	public String getReceiverId() {
		return ReceiverId;
	}

	public void setReceiverId(String receiverId) {
		ReceiverId = receiverId;
	}

	public String getSendContent() {
		return SendContent;
	}

	public void setSendContent(String sendContent) {
		SendContent = sendContent;
	}

	/**
	 * SendTime is kept as a String; no date format is parsed or checked here.
	 */
	public String getSendTime() {
		return SendTime;
	}

	public void setSendTime(String sendTime) {
		SendTime = sendTime;
	}

	public int getMsgType() {
		return MsgType;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public int getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}

	public int getMode() {
		return Mode;
	}

	public void setMode(int mode) {
		Mode = mode;
	}

	public int getRefId() {
		return RefId;
	}

	public void setRefId(int refId) {
		RefId = refId;
	}

	/**
	 * The boolean accessors keep the field's Is prefix, giving isIsOffline and, further down,
	 * isIsReceive.
	 */
	public boolean isIsOffline() {
		return IsOffline;
	}

	public void setIsOffline(boolean isOffline) {
		IsOffline = isOffline;
	}

	public boolean isIsReceive() {
		return IsReceive;
	}

	public void setIsReceive(boolean isReceive) {
		IsReceive = isReceive;
	}
	
	

}
