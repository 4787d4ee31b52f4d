package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.Chat;

import java.util.List;

/**
 * Chat message storage and sending. AppModel calls init once right after constructing the
 * implementation; release is the counterpart.
 */
public interface ChatApi {
	
	void init();

	void release();

	void reloadSessions();

	/**
	 * Returns a Chat immediately and also reports through the callback. The resend flag
	 * distinguishes a retry of an existing chat.
	 */
	Chat sendMessage2(Activity activity, Callback<Chat> callback, 
			DownloadProgress progress,
			boolean resend, Chat chat);

	void deleteChat(Chat chat);

	void updateChat(Chat chat);

	void sendChat(Chat chat);
	
	void storeReceivedChat(Chat chat);

	List<Chat> getOtherChats();

	List<Chat> getNoticeChats(); 

	List<Chat> getCustomerServiceChats();
	
	int countCustomerServiceUnread();
	
	List<Chat> getUnreadChats(int type);

	List<Chat> getUnreadChatsByType(String type);
	List<Chat> getChatsBySession(int sessionId);
	
	/**
	 * Five parameters identify a session. userId, targetId and type are adjacent ints.
	 */
	int getSessionId(int userId, int targetId, int type, String name, int circleId);
	
	/**
	 * Group sessions are keyed by a String groupId instead.
	 */
	int getSessionIdForGroup(int userId, String groupId);

	int countUnread(int type);

	void deleteSession(int recordId);

	void setChatPlay(int recordId, boolean played);

	List<Chat> getChatById(int chatId);

	List<Chat> getChatsByType(String type);

	List<Chat> getPromptChats();

	void clearPromptChats();

}
