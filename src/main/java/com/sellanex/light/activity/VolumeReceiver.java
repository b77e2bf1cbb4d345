/*
 * On each volume-changed broadcast, reads the music-stream volume through AlertActivity's
 * audioManager and writes it to its volumeSeekBar. Both fields must be set before the receiver is
 * registered.
 */
package com.sellanex.light.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Moves AlertActivity's seek bar to the music volume whenever the volume keys change it.
 */
class VolumeReceiver extends BroadcastReceiver {
    final AlertActivity alertActivity;

    VolumeReceiver(AlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and the volume is read fresh rather than taken from the
        // intent.
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            alertActivity.volumeSeekBar.setProgress(alertActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
