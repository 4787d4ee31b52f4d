/*
 * Opens AlbumCircleActivity on the chat's image gallery. Every message in the adapter with content
 * type 2 contributes its content string, in list order, to the "datas" extra, and "position" is
 * the index of the tapped message's content.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.ui.album.AlbumCircleActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    ImageClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Chat msg = (Chat) v.getTag();
        ArrayList<String> imageMsgs = new ArrayList<String>();
        for (Chat message : adapter.messages) {
            if (message.getContentType() == 2) {
                imageMsgs.add(message.getContent());
            }
        }
        Intent i = new Intent(adapter.context, AlbumCircleActivity.class);
        i.putStringArrayListExtra("datas", imageMsgs);
        // indexOf returns the first match, so duplicate contents both open at the earlier entry,
        // and it returns -1 if the tapped content is absent; for example, contents [A, B] and a
        // tap on B give position 1.
        i.putExtra("position", imageMsgs.indexOf(msg.getContent()));
        adapter.context.startActivity(i);
    }
}
