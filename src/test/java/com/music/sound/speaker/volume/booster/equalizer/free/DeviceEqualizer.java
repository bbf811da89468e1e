/*
 * Robolectric shadow for Equalizer that answers the app's parameter reads and applies preset
 * selections. getDefaultParameter reads a native-order key with the parameter id at offset 0 and
 * any band or preset index at offset 4. native_setParameter, on a preset write, copies that
 * preset's band levels into the shadow through super's own setter, so later band reads return
 * them. Levels are in millibels, so ±1500 is ±15 dB, and centre frequencies are in milliHertz, so
 * 60000 is 60 Hz.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * The device's part of the output mix's equalizer, which Robolectric leaves out: a level range of
 * -15 to 15 dB, five flat bands from 60 Hz to 14 kHz, and two presets that set the band levels of PRESETS when chosen.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    /**
     * Preset names, in preset index order.
     */
    static final String[] NAMES = {"Rock", "Vocal"};
    /**
     * Band centres in milliHertz, one for each of the five bands.
     */
    static final int[] CENTER_FREQS = {60000, 230000, 910000, 3600000, 14000000};
    /**
     * One row for each preset and one column for each band, in millibels; for example, preset 1
     * sets band 2 to 600 mB, which is 6 dB.
     */
    static final short[][] PRESETS = {{500, 300, -100, 300, 500}, {-300, 0, 600, 400, -200}};

    /**
     * Two bytes per value in native order; the rewind puts the position back to 0 so readers start
     * at the first value.
     */
    private static ByteBuffer shorts(short... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (short value : values) {
            buffer.putShort(value);
        }
        return (ByteBuffer) buffer.rewind();
    }

    /**
     * Four bytes per value in native order; the backing array is returned, so the position does
     * not matter.
     */
    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.nativeOrder());
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        // Sets native order on the caller's key buffer, so the getInt reads that follow match how
        // the key was written.
        key.order(ByteOrder.nativeOrder());
        switch (key.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(shorts((short) -1500, (short) 1500));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(shorts((short) NAMES.length));
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of(ByteBuffer.wrap(ints(CENTER_FREQS[key.getInt(4)])));
            case Equalizer.PARAM_BAND_LEVEL:
                // Every band starts flat at 0 mB.
                return Optional.of(shorts((short) 0));
            case Equalizer.PARAM_GET_PRESET_NAME:
                // The name is copied into a zero-padded buffer of PARAM_STRING_SIZE_MAX bytes; the
                // bytes after the text stay zero.
                byte[] name = new byte[Equalizer.PARAM_STRING_SIZE_MAX];
                byte[] text = NAMES[key.getInt(4)].getBytes();
                System.arraycopy(text, 0, name, 0, text.length);
                return Optional.of(ByteBuffer.wrap(name));
            default:
                return super.getDefaultParameter(key);
        }
    }

    @Implementation
    @Override
    protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        // super stores the write first, and its status is returned unchanged whatever the band
        // writes below do.
        int status = super.native_setParameter(paramSize, param, valueSize, value);
        ByteBuffer key = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
        if (key.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // The value's first short is the preset index; for example, 1 selects {−300, 0, 600,
            // 400, −200}.
            short[] levels = PRESETS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
            for (int band = 0; band < levels.length; band++) {
                // Each write uses an 8-byte key (parameter id, band) and a 2-byte value, the same
                // layout the app's own band writes pass in.
                super.native_setParameter(8, ints(Equalizer.PARAM_BAND_LEVEL, band), 2, shorts(levels[band]).array());
            }
        }
        return status;
    }
}
