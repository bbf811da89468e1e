/*
 * Tests of the booster tab, the knob and the preset buttons, through the gain that
 * VolumeBoosterService's enhancer targets. The knob sweeps 300° from −150° to 150° for positions 0
 * to 100, so a drag to angle a gives position (a + 150) / 3 and a rotation of position × 3 − 150.
 * turn makes each drag by sending a down, a move and an up at one point on a circle around the
 * knob's centre. boost reads the result back as a boost count.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

public class BoosterTabTest extends AppTest {

    /**
     * Scans only the direct children of the top panel and returns the first knob. It is
     * package-private because AdsTest reuses it.
     */
    static RoundKnobButton knob(MainActivity main) {
        ViewGroup panel = main.findViewById(R.id.top);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof RoundKnobButton) {
                return (RoundKnobButton) panel.getChildAt(i);
            }
        }
        throw new AssertionError("no knob in the panel");
    }

    /**
     * The cast applies to the gain before the division, so integer division drops any remainder; a
     * gain of 80 × GAIN_PER_BOOST gives 80.
     */
    private static int boost() {
        return (int) VolumeBoosterService.enhancer.getTargetGain() / VolumeBoosterService.GAIN_PER_BOOST;
    }

    /**
     * Drags the knob to the given angle, clockwise from twelve o'clock.
     */
    private static void turn(RoundKnobButton knob, double degrees) {
        // A radius of a third of the shorter side keeps the point inside the view. Screen y grows
        // downward, hence the minus on cos: 90° lands at (w/2 + r, h/2), the three o'clock point.
        double radius = Math.min(knob.getWidth(), knob.getHeight()) / 3.0;
        float x = (float) (knob.getWidth() / 2.0 + radius * Math.sin(Math.toRadians(degrees)));
        float y = (float) (knob.getHeight() / 2.0 - radius * Math.cos(Math.toRadians(degrees)));
        long now = SystemClock.uptimeMillis();
        // All three events share one time and one point, so the knob sees a drag that starts and
        // ends at the target angle.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int level(MainActivity main, int id) {
        Drawable drawable = ((ImageView) main.findViewById(id)).getDrawable();
        return drawable.getLevel();
    }

    @Test
    public void knobAndPresetsBoostTheOutputAndPlayMovesTheSpectrum() {
        MainActivity main = startApp();
        RoundKnobButton knob = knob(main);
        assertTrue(knob.getWidth() > 0);
        // 90° gives position (90 + 150) / 3 = 80, which boosts by 80 and leaves the rotor at 80 ×
        // 3 − 150 = 90°.
        turn(knob, 90);
        assertEquals(80, boost());
        assertEquals(90f, knob.getChildAt(1).getRotation(), 0.01f);

        // Each row holds the button id, the expected boost and the knob position. Boost and
        // position differ above 100%: the 150% button boosts by 160 but puts the knob at 70, that
        // is 60°.
        int[][] presets = {{R.id.pecent_60, 60, 30}, {R.id.pecent_100, 100, 50}, {R.id.pecent_150, 160, 70}, {R.id.pecent_max, 200, 100}};
        for (int[] preset : presets) {
            main.findViewById(preset[0]).performClick();
            assertTrue(main.findViewById(preset[0]).isSelected());
            settle(10);
            assertEquals(preset[1], boost());
            assertEquals(preset[2] * 3f - 150f, knob.getChildAt(1).getRotation(), 0.01f);
            // `other == preset` compares row references, so only the clicked button may be
            // selected.
            for (int[] other : presets) {
                assertEquals(other == preset, main.findViewById(other[0]).isSelected());
            }
        }

        main.findViewById(R.id.btn_play).performClick();
        int first = -1;
        boolean moved = false;
        // Samples six times, 260 ms apart. Both bars must share a level from 1000 to 9999, and
        // moved needs two samples in a row to differ.
        for (int i = 0; i < 6; i++) {
            settle(260);
            int left = level(main, R.id.imgSoundEffectMovingLeft);
            assertEquals(left, level(main, R.id.imgSoundEffectMovingRight));
            assertTrue(left >= 1000 && left <= 9999);
            moved |= first != -1 && left != first;
            first = left;
        }
        assertTrue(moved);
        main.findViewById(R.id.btn_pause).performClick();
        assertEquals(0, level(main, R.id.imgSoundEffectMovingLeft));
        assertEquals(0, level(main, R.id.imgSoundEffectMovingRight));
    }

    @Test
    public void recreatedWhilePlayingTheScreenKeepsOneVolumeObserverAndItsPresets() {
        // A second MainActivity is built from the first screen's intent; start registers it so
        // closeAll destroys it after the test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, startApp().getIntent());
        MainActivity main = start(screen);
        main.findViewById(R.id.btn_play).performClick();
        ShadowContentResolver resolver = shadowOf(main.getApplicationContext().getContentResolver());
        int observers = resolver.getContentObservers(Settings.System.CONTENT_URI).size();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Catches any exception that would go uncaught on any thread during the recreation. The
        // old handler is put back in finally, so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // If the count stays equal after the recreation, the destroyed screen's observer was
            // removed when the new one registered.
            screen.recreate();
            settle(600);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
        assertEquals(observers, resolver.getContentObservers(Settings.System.CONTENT_URI).size());
        // After recreate, screen.get() returns the new instance, so the presets are checked on the
        // rebuilt screen.
        screen.get().findViewById(R.id.pecent_60).performClick();
        settle(10);
        assertEquals(60, boost());
    }

    @Test
    public void dragsPastEitherEndOfTheSweepStopAtThatEnd() {
        RoundKnobButton knob = knob(startApp());
        turn(knob, -170);
        assertEquals(0, boost());
        turn(knob, 170);
        assertEquals(100, boost());
        turn(knob, -150);
        assertEquals(0, boost());
        turn(knob, 0);
        assertEquals(50, boost());
    }

    @Test
    public void aTapSwitchesTheRotorWithoutBoosting() {
        RoundKnobButton knob = knob(startApp());
        turn(knob, 0);
        ImageView rotor = (ImageView) knob.getChildAt(1);
        Drawable off = rotor.getDrawable();
        long now = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(off == rotor.getDrawable());
        assertEquals(50, boost());
    }
}
