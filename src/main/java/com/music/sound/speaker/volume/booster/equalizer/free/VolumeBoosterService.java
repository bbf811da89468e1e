package com.music.sound.speaker.volume.booster.equalizer.free;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

/**
 * Sets the music stream's volume and boosts the output mix (audio session 0) above it.
 */
public class VolumeBoosterService {
    /**
     * Loudness gain in millibels for each step of boost: 100 gives 10 dB, 200 gives 20 dB.
     */
    static final int GAIN_PER_BOOST = 10;

    public static AudioManager audio;
    static LoudnessEnhancer enhancer;

    public static void init(Context context) {
        audio = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * volume is a percent of the music stream's maximum; boost runs from 0 (none) up.
     */
    public static void setVolume(int volume, int boost, Context context) {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * volume / 100f), 0);
        if (enhancer == null) {
            enhancer = new LoudnessEnhancer(0);
        }
        enhancer.setTargetGain(boost * GAIN_PER_BOOST);
        enhancer.setEnabled(boost > 0);
    }
}
