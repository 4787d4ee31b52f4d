/*
 * Declares the chat message store: session lookups, chat reads by session, type or key, unread
 * counts, and sending, saving and deleting single chats. Reads return their values directly;
 * sendChat is the only method that takes a Callback.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.Chat;

import java.util.List;

public interface ChatApi {
	
	/**
	 * AppModel calls this once, straight after building its provider.
	 */
	void init();

	void release();

	void reloadSessions();

	/**
	 * Returns a Chat at once and also reports through the callback; it takes a DownloadProgress as
	 * well.
	 */
	Chat sendChat(Activity activity, Callback<Chat> callback, 
			DownloadProgress progress,
			boolean resend, Chat chat);

	void deleteChat(Chat chat);

	void updateChat(Chat chat);

	/**
	 * Stores a received chat and broadcasts it, on the provider's worker thread.
	 */
	void saveChat(Chat chat);
	
	void storeReceivedChat(Chat chat);

	List<Chat> getOtherChats();

	List<Chat> getNoticeChats(); 

	List<Chat> getCustServiceChats();
	
	int countCustomerServiceUnread();
	
	List<Chat> getUnreadMessages(int sessionId);

	List<Chat> getUnreadChatsByType(String type);
	List<Chat> getChatsBySession(int sessionId);

	/**
	 * Marks the session read and returns its chats, newest first.
	 */
	List<Chat> getChats(int sessionId);

	void markRead(int sessionId);
	
	/**
	 * Overloaded with the next method: this form finds a session from user, target, type, name and
	 * circle, the other from a String group id.
	 */
	int getSessionId(int userId, int targetId, int type, String name, int circleId);
	
	int getSessionId(int userId, String groupId);

	int getUnreadCount(int circleId);

	void deleteSession(int recordId);

	void setPlayed(int recordId, boolean played);

	Chat getChatById(int chatId);

	List<Chat> getChatsByKey(String type);

	List<Chat> getMessageChats();

	void clearPromptChats();

}
