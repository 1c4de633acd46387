/*
 * Rewinds the finished MediaPlayer to position 0 so the same sound can be started again; playback
 * itself is not restarted here.
 */
package com.calsavo.naleme.shop.activity;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture capture;

    ReplayOnCompletionListener(MipcaActivityCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
