/*
 * Runs when a voice message finishes. It replays the adapter's completion sound if one is set,
 * unregisters the proximity listener and stops the bubble animation. It then clears pendingId, so
 * the next tap on any bubble, including this one, starts playback, and restores the static image
 * chosen by whether the current user sent the message.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.media.MediaPlayer;

import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.tongshiquan.R;

import java.io.IOException;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ChatEntity entity;
    private final ChatMessageAdapter.ViewHolder holder;
    final VoiceClickListener voiceListener;

    VoiceCompletionListener(VoiceClickListener voiceListener, ChatEntity entity, ChatMessageAdapter.ViewHolder holder) {
        this.voiceListener = voiceListener;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // A stopped MediaPlayer must be prepared again before start, hence stop, prepare and
            // start on each completion to play the sound from the beginning; errors are logged and
            // the cleanup below still runs.
            if (voiceListener.adapter.playCompletedPlayer != null) {
                voiceListener.adapter.playCompletedPlayer.stop();
                voiceListener.adapter.playCompletedPlayer.prepare();
                voiceListener.adapter.playCompletedPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        voiceListener.adapter.sensorManager.unregisterListener(voiceListener.proximityListener);
        voiceListener.adapter.receiverAnimation.stop();
        voiceListener.adapter.pendingId = "";
        if (entity.getSenderId() == voiceListener.adapter.currentUserId) {
            holder.animationText.setBackgroundResource(R.drawable.chatto_voice_playing);
        } else {
            holder.animationText.setBackgroundResource(R.drawable.chatfrom_group_voice_playing);
        }
    }
}
