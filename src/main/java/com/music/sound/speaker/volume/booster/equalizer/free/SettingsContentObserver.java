/*
 * Watches for content changes and, on each one, converts the music stream's current volume into a
 * whole percentage that it passes to the ButtonVolumeListener given at construction.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.music.sound.speaker.volume.booster.equalizer.free.Interface.ButtonVolumeListener;

public class SettingsContentObserver extends ContentObserver {
    private ButtonVolumeListener listener;

    public SettingsContentObserver(Handler handler, ButtonVolumeListener listener) {
        super(handler);
      this.listener = listener;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Casting to float first avoids integer division, which would give 0 below full volume;
        // for example, 7 of 15 gives about 0.4667.
        float currentLevel =((float)VolumeBoosterService.audio.getStreamVolume(AudioManager.STREAM_MUSIC)/VolumeBoosterService.audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        Log.e("aaa", "Settings change detected bf" + currentLevel);
        // Continuing the example, 0.4667 times 100 rounds to 47, so values run from 0 to 100.
        int per = Math.round(currentLevel*100);

        Log.e("aaa", "Settings change detected"+currentLevel );
        listener.onSucess(per);
    }
}
