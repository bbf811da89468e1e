/*
 * Tests the equalize tab through its seek bars and spinners, then checks the Equalizer, BassBoost
 * and PresetReverb held by the equalize fragment. effect reads those objects from the fragment's
 * private fields. A band bar's progress is its level plus 1500, so 0 to 3000 covers −1500 to 1500
 * mB. DeviceEqualizer supplies the band count, the range and the presets.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.music.sound.speaker.volume.booster.equalizer.free.fragment.FragmentEqualize;

import java.lang.reflect.Field;

import org.junit.Test;

public class EqualizeTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static <T extends AudioEffect> T effect(MainActivity main, String name) throws Exception {
        Field field = FragmentEqualize.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(main.getSupportFragmentManager().getFragments().get(1));
    }

    private static SeekBar band(MainActivity main, int band) {
        // The bars sit at odd child positions: band 2 is child 5.
        return (SeekBar) ((LinearLayout) main.findViewById(R.id.lnBands)).getChildAt(band * 2 + 1);
    }

    @Test
    public void theEqualizeTabSetsBandsPresetBassAndReverbAndShowsThemAgain() throws Exception {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.viewPagerControl);
        pager.setCurrentItem(1, false);
        settle(10);
        Equalizer equalizer = effect(main, "equalizer");

        // One right-arrow key step moves band 2 to 150 mB, that is progress 1650.
        band(main, 2).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(band(main, 2).getProgress() - 1500, equalizer.getBandLevel((short) 2));
        assertEquals(150, equalizer.getBandLevel((short) 2));

        ((Spinner) main.findViewById(R.id.spPreset)).setSelection(2);
        // Spinner selections reach their listener through the looper, so the check waits a moment.
        settle(10);
        // Spinner position 2 selects preset 1; positions are one higher than preset numbers.
        assertEquals(1, equalizer.getCurrentPreset());
        for (short b = 0; b < 5; b++) {
            // DeviceEqualizer's preset hook has written the levels, and the bars show level +
            // 1500; for example, band 2 is 600 + 1500 = 2100.
            assertEquals(DeviceEqualizer.PRESETS[1][b] + 1500, band(main, b).getProgress());
        }
        ((SeekBar) main.findViewById(R.id.sbBass)).setProgress(700);
        assertEquals(700, ((BassBoost) effect(main, "bassBoost")).getRoundedStrength());
        ((Spinner) main.findViewById(R.id.spReverb)).setSelection(PresetReverb.PRESET_LARGEHALL);
        settle(10);
        // The reverb spinner's position equals the PresetReverb constant it selects.
        assertEquals(PresetReverb.PRESET_LARGEHALL, ((PresetReverb) effect(main, "presetReverb")).getPreset());

        pager.setCurrentItem(0, false);
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment equalize = fragments.getFragments().get(1);
        // Detaching and reattaching rebuilds the fragment's view, so the checks below show the tab
        // fills its new views from the state it kept.
        fragments.beginTransaction().detach(equalize).commitNow();
        fragments.beginTransaction().attach(equalize).commitNow();
        pager.setCurrentItem(1, false);
        settle(10);
        assertEquals(2, ((Spinner) main.findViewById(R.id.spPreset)).getSelectedItemPosition());
        // Band 4 of preset 1 is −200 mB, so the rebuilt bar reads 1300.
        assertEquals(DeviceEqualizer.PRESETS[1][4] + 1500, band(main, 4).getProgress());
        assertEquals(700, ((SeekBar) main.findViewById(R.id.sbBass)).getProgress());
        assertEquals(PresetReverb.PRESET_LARGEHALL, ((Spinner) main.findViewById(R.id.spReverb)).getSelectedItemPosition());
        assertEquals(2, equalizer.getCurrentPreset() + 1);
    }
}
