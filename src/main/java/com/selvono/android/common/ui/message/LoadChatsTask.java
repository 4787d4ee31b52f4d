package com.selvono.android.common.ui.message;

import android.os.AsyncTask;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;

import java.util.List;

/**
 * Loads chats from the chat API in the background, then refills chatList and refreshes the adapter
 * on the main thread.
 */
class LoadChatsTask extends AsyncTask {
    LoadChatsTask(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.loadChats();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showChats((Void) result);
    }

    protected Void loadChats(String... params) {
        // promptType 0 lists the circle-group notices (type 11), 1 the circle ones (type 13).
        List<Chat> chats = this.activity.promptType == 0 ? AppModel.getInstance().getChatApi().getNoticeChats() : AppModel.getInstance().getChatApi().getOtherChats();
        this.loadedChats = chats;

        try {
            // Holds the background step for one second. An interrupt just ends the wait early.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            ;
        }

        return null;
    }

    protected void showChats(Void result) {
        // The list is cleared even when the API returns null or empty, so no rows are shown then.
        this.activity.chatList.clear();
        if(this.loadedChats != null && this.loadedChats.size() > 0) {
            this.activity.chatList.addAll(this.loadedChats);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.onRefreshComplete();
    }

    final SystemMsgActivity activity;

    private List<Chat> loadedChats;
}
