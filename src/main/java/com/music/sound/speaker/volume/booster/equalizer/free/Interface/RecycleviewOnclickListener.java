/*
 * Single click callback passing an int, a name and a link string.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.Interface;

public interface RecycleviewOnclickListener {
    public void onClick(int value, String name, String link);

}
