/*
 * Callback contract whose two methods each hand one int to the implementer.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.Interface;

public interface ButtonVolumeListener {
    public void onSucess(int value);
    public void onFaide(int value);

}
