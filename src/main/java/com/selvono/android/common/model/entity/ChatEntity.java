/*
 * View-layer wrapper around a Chat. The constructor copies the fields of a source Chat into itself
 * through its getters and setters and keeps the source. getChat later copies the values back into
 * that same object. The wrapper adds a display string for the send time and a reference to the
 * Android View showing the message.
 */
package com.selvono.android.common.model.entity;

import android.view.View;

/**
 * 聊天信息类检视层
 * 
 */
public class ChatEntity extends Chat {

	private static final long serialVersionUID = 1L;
	
	private View view = null;
	/** 发送时间显示 **/
	private String SendTimeShow;

	/**
	 * The source Chat, held by reference; changes made through this wrapper reach it only when
	 * getChat runs.
	 */
	private Chat mChat;

	/**
	 * Copying through the source's getters runs their fallbacks, so sender name, icon, session id
	 * and unread count may be fetched from AppModel here and stored as plain values.
	 * setContentExtra runs while MsgType is still the default 0. Each extra-entity setter that
	 * follows then re-encodes ContentExtra from an entity that the source's getters never return
	 * as null.
	 */
	public ChatEntity(Chat chat) {
		setTipIds(chat.getTipIds());
		setContent(chat.getContent());
		setContentDesc(chat.getContentDesc());
		setForumId(chat.getForumId());
		setContentExtra(chat.getContentExtra());
		setContentChatExtraEntity(chat.getContentChatExtraEntity());
		setContentCircleGroupExtraEntity(chat
				.getContentCircleGroupExtraEntity());
		setContentDynamicExtraEntity(chat
				.getContentDynamicExtraEntity());
		setContentType(chat.getContentType());
		setDbType(chat.getDbType());
		setGroupIcon(chat.getGroupIcon());
		setGroupId(chat.getGroupId());
		setGroupName(chat.getGroupName());
		setId(chat.getId());
		setMsgId(chat.getMsgId());
		setMsgIds(chat.getMsgIds());
		setMsgType(chat.getMsgType());
		setPlay(chat.isPlay());
		setRead(chat.getRead());
		setReceiverIcon(chat.getReceiverIcon());
		setReceiverId(chat.getReceiverId());
		setReceiverName(chat.getReceiverName());
		setRetry(chat.isRetry());
		setSenderIcon(chat.getSenderIcon());
		setSenderId(chat.getSenderId());
		setSenderName(chat.getSenderName());
		setSendTime(chat.getSendTime());
		setSendTimeStr(chat.getSendTimeStr());
		setSessionId(chat.getSessionId());
		setSource(chat.getSource());
		setStatus(chat.getStatus());
		setUnReadNum(chat.getUnReadNum());
		setUserId(chat.getUserId());
		mChat=chat;
	}

	/**
	 * Returns the same Chat passed to the constructor, updated in place. ContentExtra is not
	 * copied directly; it is regenerated from the extra-entity setter. MSGTYPE_CIRCLE_GROUP uses
	 * the circle-group entity, MSGTYPE_DYNAMIC uses the dynamic entity, and every other type uses
	 * the chat entity.
	 */
	public Chat getChat() {
		// SendTimeStr is not written back, so mChat keeps its own send-time text.
		mChat.setTipIds(getTipIds());
		mChat.setContent(getContent());
		mChat.setContentDesc(getContentDesc());
		mChat.setForumId(getForumId());
		mChat.setContentType(getContentType());
		mChat.setDbType(getDbType());
		mChat.setGroupIcon(getGroupIcon());
		mChat.setGroupId(getGroupId());
		mChat.setGroupName(getGroupName());
		mChat.setId(getId());
		mChat.setMsgId(getMsgId());
		mChat.setMsgIds(getMsgIds());
		mChat.setMsgType(getMsgType());
		mChat.setPlay(isPlay());
		mChat.setRead(getRead());
		mChat.setReceiverIcon(getReceiverIcon());
		mChat.setReceiverId(getReceiverId());
		mChat.setReceiverName(getReceiverName());
		mChat.setRetry(isRetry());
		mChat.setSenderIcon(getSenderIcon());
		mChat.setSenderId(getSenderId());
		mChat.setSenderName(getSenderName());
		mChat.setSendTime(getSendTime());
		mChat.setSessionId(getSessionId());
		mChat.setSource(getSource());
		mChat.setStatus(getStatus());
		mChat.setUnReadNum(getUnReadNum());
		mChat.setUserId(getUserId());
		
		if(getMsgType()==Chat.MSGTYPE_CIRCLE_GROUP){
			mChat.setContentCircleGroupExtraEntity(getContentCircleGroupExtraEntity());
		} else if(getMsgType()==Chat.MSGTYPE_DYNAMIC){
			mChat.setContentDynamicExtraEntity(getContentDynamicExtraEntity());
		} else {
			mChat.setContentChatExtraEntity(getContentChatExtraEntity());
		}
		
		return mChat;
	}

	public String getSendTimeShow() {
		return SendTimeShow;
	}

	public void setSendTimeShow(String sendTimeShow) {
		SendTimeShow = sendTimeShow;
	}

	public View getView() {
		return view;
	}

	public void setView(View v) {
		this.view = v;
	}

}
