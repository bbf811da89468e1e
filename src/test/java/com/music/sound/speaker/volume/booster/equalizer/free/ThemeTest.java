/*
 * Picks each theme tile in ChangeThemeActivity under Robolectric and checks that the choice is
 * saved as the THEME preference and recolours both the main background and the booster knob,
 * judged by the centre pixel of each image. After every pick it reopens the chooser to check that
 * only the chosen tile shows its mark, and a final launch checks that the last pick persists.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ads.h.PrefKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics give bitmaps real pixels, which getPixel in centre reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest extends AppTest {

    /**
     * Samples the middle pixel, for example (50, 30) of a 100×60 bitmap; a drawable that is not a
     * BitmapDrawable throws ClassCastException.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private ChangeThemeActivity openChooser(MainActivity main) {
        main.findViewById(R.id.imgChangeTheme).performClick();
        // Robolectric only records the intent that the click starts, so the chooser is built from
        // it by hand.
        return start(Robolectric.buildActivity(ChangeThemeActivity.class, shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void eachTileSavesItsThemeAndRestylesTheMainScreenAndTheBoosterTab() {
        // tile, key, its mark, main background colour, knob back colour
        Object[][] themes = {
                {R.id.rlTheme09, "THEME_09", R.id.img09Selected, 0xFF0D1B4C, 0xFF1E3A8A},
                {R.id.rlTheme11, "THEME_11", R.id.img11Selected, 0xFF7F1D1D, 0xFFA83232},
                {R.id.rl00Default, "DEFAULT", R.id.img00Selected, 0xFF263238, 0xFF607D8B},
                {R.id.rlTheme02, "THEME_02", R.id.img02Selected, 0xFF1B5E20, 0xFF2E7D32},
        };
        MainActivity main = startApp();
        for (Object[] theme : themes) {
            ChangeThemeActivity chooser = openChooser(main);
            chooser.findViewById((int) theme[0]).performClick();
            settle(10);
            assertTrue(chooser.isFinishing());
            assertEquals(theme[1], PrefKt.getData(main, "THEME"));
            assertEquals(theme[3], centre(main.findViewById(R.id.lnBGAll).getBackground()));
            RoundKnobButton knob = BoosterTabTest.knob(main);
            assertEquals(theme[4], centre(((ImageView) knob.getChildAt(0)).getDrawable()));

            ChangeThemeActivity again = openChooser(main);
            for (Object[] other : themes) {
                int visibility = again.findViewById((int) other[2]).getVisibility();
                // Rows are compared by reference, so this is true only for the current row.
                assertEquals(other == theme, visibility == View.VISIBLE);
            }
        }
        MainActivity next = startApp();
        // The last row is THEME_02, so its colours must come back on a fresh launch.
        assertEquals(0xFF1B5E20, centre(next.findViewById(R.id.lnBGAll).getBackground()));
        assertEquals(0xFF2E7D32, centre(((ImageView) BoosterTabTest.knob(next).getChildAt(0)).getDrawable()));
    }
}
