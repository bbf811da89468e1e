/*
 * Callback reporting a boolean state change and an integer rotation in degrees.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.Interface;

public interface RoundKnobButtonListener {
    void onStateChange(boolean bool);
    void onRotate(int degree);
}
