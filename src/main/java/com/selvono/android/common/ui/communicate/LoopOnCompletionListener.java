/*
 * Rewinds the player to the start when playback ends, so a later start call plays the media again
 * from its beginning.
 */
package com.selvono.android.common.ui.communicate;

import android.media.MediaPlayer;

class LoopOnCompletionListener implements MediaPlayer.OnCompletionListener {
  private final CaptureActivity activity;

  LoopOnCompletionListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    mp.seekTo(0);
  }
}
