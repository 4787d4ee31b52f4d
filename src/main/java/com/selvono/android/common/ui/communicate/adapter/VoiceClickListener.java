/*
 * Plays or stops a voice message when its bubble is tapped, using playback state shared on
 * ChatMessageAdapter: the media player, the playing view and its animation, the sender of the
 * playing message, and pendingId, which holds the content of the message last started. A tap first
 * stops whatever is playing and restores that bubble's static image. It then starts the tapped
 * message unless it is the one just stopped, so a second tap on the same bubble acts as stop.
 * While a voice plays, the proximity listener is registered, and a VoiceCompletionListener cleans
 * up when playback ends.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.utils.PreferenceHelper;
import com.selvono.android.tongshiquan.R;

import java.io.IOException;

class VoiceClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    /** Registered while a voice plays; a stop or the end of playback unregisters it. */
    final ProximitySensorListener proximityListener = new ProximitySensorListener(this);

    VoiceClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view must carry the ChatEntity as its plain tag and the row's ViewHolder under
        // R.id.view_holder.
        ChatEntity chatEntity = (ChatEntity) v.getTag();
        ChatMessageAdapter.ViewHolder viewHolder = (ChatMessageAdapter.ViewHolder) v.getTag(R.id.view_holder);
        if (chatEntity.getSenderId() == adapter.currentUserId) {
            viewHolder.animationText.setBackgroundResource(R.anim.recorder_right);
        } else {
            viewHolder.animationText.setBackgroundResource(R.anim.recorder_left);
        }
        // receiverAnimation now holds the tapped bubble's animation, while senderAnimation still
        // holds the currently playing one, so the stop below halts the right bubble.
        adapter.receiverAnimation = (AnimationDrawable) viewHolder.animationText.getBackground();
        try {
            if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                adapter.mediaPlayer.stop();
                adapter.sensorManager.unregisterListener(proximityListener);
                adapter.senderAnimation.stop();
                // The restored image depends on who sent the message that was playing, not on the
                // tapped one.
                if (adapter.playingSenderId == adapter.currentUserId) {
                    adapter.playingView.setBackgroundResource(R.drawable.chatto_voice_playing);
                } else {
                    adapter.playingView.setBackgroundResource(R.drawable.chatfrom_group_voice_playing);
                }
            }
            // Toggle example: tapping A starts A and sets pendingId to A; tapping A again stops it
            // above and clears pendingId; tapping B while A plays stops A and starts B. pendingId
            // must never be null, since equals is called on it.
            if (!adapter.pendingId.equals(chatEntity.getContent())) {
                PreferenceHelper pref = new PreferenceHelper(adapter.context);
                // Despite the field name, this holds the stored voice play mode; a value equal to
                // the default mode selects the earpiece, and any other value selects the
                // loudspeaker.
                adapter.playingMessageId = pref.getString(ChatMessageAdapter.voicePlayModeKey);
                if (ChatMessageAdapter.defaultVoiceMode.equals(adapter.playingMessageId)) {
                    adapter.audioManager.setSpeakerphoneOn(false);
                } else {
                    adapter.audioManager.setSpeakerphoneOn(true);
                }
                // The previous player is released before a new one is created, so the adapter
                // holds one MediaPlayer at a time.
                if (adapter.mediaPlayer != null) {
                    adapter.mediaPlayer.release();
                    adapter.mediaPlayer = null;
                }
                adapter.mediaPlayer = new MediaPlayer();
                adapter.mediaPlayer.setDataSource(chatEntity.getContent());
                // prepare blocks until the source is ready; if it throws, every step below is
                // skipped, leaving pendingId and the playing fields as they were.
                adapter.mediaPlayer.prepare();
                adapter.mediaPlayer.start();
                adapter.receiverAnimation.start();
                adapter.playingSenderId = chatEntity.getSenderId();
                adapter.playingView = viewHolder.animationText;
                adapter.senderAnimation = adapter.receiverAnimation;
                // The played flag is written once per message, both to storage through the chat
                // API and to the entity, and the list is refreshed so rows are rebound with it.
                if (!chatEntity.isPlay()) {
                    AppModel.getInstance().getChatApi().setPlayed(chatEntity.getId(), true);
                    chatEntity.setPlay(true);
                    adapter.notifyDataSetChanged();
                }
                // The sensor manager is fetched on every start, so it is always set whenever the
                // stop branch above finds a player still playing.
                adapter.sensorManager = (SensorManager) adapter.context.getSystemService(Context.SENSOR_SERVICE);
                adapter.sensorManager.registerListener(proximityListener, adapter.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                        SensorManager.SENSOR_DELAY_NORMAL);
                adapter.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, chatEntity, viewHolder));
                adapter.pendingId = chatEntity.getContent();
            } else {
                adapter.pendingId = "";
            }
        } catch (IllegalArgumentException e) {
            // Errors from stopping, preparing or starting are only logged; the tap then has no
            // further effect.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
