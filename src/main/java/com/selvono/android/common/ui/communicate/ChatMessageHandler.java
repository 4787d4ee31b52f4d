/*
 * Handles paging messages for ChatCommunicationActivity: a 1010 message moves to the next history
 * page and asks the activity to load it.
 */
package com.selvono.android.common.ui.communicate;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler {
        final ChatCommunicationActivity activity;

        ChatMessageHandler(ChatCommunicationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Code 1010 advances the static pageIndex, then reloads the history. Other codes are
            // ignored.
            case 1010:
                // pageIndex is static, so the page advance is shared with anything else reading
                // that field.
                ChatCommunicationActivity.pageIndex++;
                activity.loadChatHistory();
                break;
            }
            super.handleMessage(msg);
        }
    }
