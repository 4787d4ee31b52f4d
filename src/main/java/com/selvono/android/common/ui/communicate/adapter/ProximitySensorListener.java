/*
 * Switches voice playback between earpiece and loudspeaker from proximity sensor readings while
 * VoiceClickListener has it registered. It changes the adapter's AudioManager settings and the
 * stream that the Activity's volume keys control, so the adapter's context must be an Activity.
 * Accuracy changes are ignored.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class ProximitySensorListener implements SensorEventListener {
    final VoiceClickListener voiceListener;

    ProximitySensorListener(VoiceClickListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            float distance = event.values[0];
            // A reading at or below 2.0 counts as near: speakerphone off, voice call stream and
            // in-call mode. Anything farther restores the loudspeaker, music stream and normal
            // mode. Either branch overrides the speaker choice made from preferences when playback
            // started.
            if (distance <= 2.0F) {
                voiceListener.adapter.audioManager.setSpeakerphoneOn(false);
                ((Activity) voiceListener.adapter.context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                voiceListener.adapter.audioManager.setMode(AudioManager.MODE_IN_CALL);
            } else {
                voiceListener.adapter.audioManager.setSpeakerphoneOn(true);
                ((Activity) voiceListener.adapter.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                voiceListener.adapter.audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }
}
