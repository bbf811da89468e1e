/*
 * Mutable holder of equalizer values; seekbarpos starts as five zeros.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

public class EqualizerSettings {

    public int presetPos;
    public int[] seekbarpos = new int[5];
    public short bassStrength;
    public short reverbPreset;

}
