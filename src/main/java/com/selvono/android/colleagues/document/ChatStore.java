/*
 * Thin wrapper over the chat DAO from MyDatabase that deletes, inserts and lists Chat rows. Every
 * database error is caught here, so callers never see an exception.
 */
package com.selvono.android.colleagues.document;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.PreparedQuery;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.provider.dao.MyDatabase;

import java.util.ArrayList;

public class ChatStore {

	private Context context;

	public ChatStore(Context context){
		this.context = context;
	}

	public void deleteChat(Chat chat) {
		try {
			MyDatabase.getChatDao().delete(chat);
		} catch (Exception e) {
		}
	}

	public void saveChat(Chat chat) {
		try {
			MyDatabase.getChatDao().createIfNotExists(chat);
		} catch (Exception e) {
			Log.v("===", e.toString() );
		}

	}

	public ArrayList<Chat> loadChats() {
		ArrayList<Chat> chatList = null;
		try {
			// Orders newest first by id (ascending false). Keeps only the logged-in user's chats
			// and excludes MsgType 13.
			PreparedQuery<Chat> preparedquery = MyDatabase.getChatDao().queryBuilder().orderBy("id", false).where()
					.eq("userId", AppModel.getInstance().getUserApi().getLogin().getUserID()).and().ne("MsgType", 13).prepare();
			chatList = (ArrayList<Chat>) MyDatabase.getChatDao().query(preparedquery);
		} catch (Exception e) {
		}

		// Null, not an empty list, if the query or the login lookup threw.
		return chatList;
	}

}
