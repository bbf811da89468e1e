/*
 * Single-method callback carrying a tab index, a play flag and an int.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.Interface;

public interface CallFmMainToMainActivity {
    public void call(int tab, boolean isPlay, int value);
}
