/*
 * Drives the rate dialog through five launches under Robolectric, checking after each the RATE
 * preference read and written through PrefKt and whether a store page was opened. Each step takes
 * the newest dialog from ShadowDialog, so it checks what the latest launch showed.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ads.h.PrefKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RateTest extends AppTest {

    @Test
    public void theRateDialogShowsUntilRatedFourTimesAndOpensTheStoreForGoodRatings() {
        MainActivity main = startApp();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.rate).performClick();
        assertFalse(first.isShowing());
        assertEquals("1", PrefKt.getData(main, "RATE"));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        MainActivity second = startApp();
        Dialog low = ShadowDialog.getLatestDialog();
        low.findViewById(R.id.e1).performClick();
        low.findViewById(R.id.rate).performClick();
        assertFalse(low.isShowing());
        assertEquals("1", PrefKt.getData(second, "RATE"));
        // After picking e1, the rate button closes the dialog without opening anything, and the
        // count stays at 1.
        assertNull(shadowOf(second).getNextStartedActivity());

        // Sets the count to 3 directly; closing with imgClose must leave it unchanged.
        PrefKt.setData(second, "RATE", "3");
        startApp();
        Dialog closed = ShadowDialog.getLatestDialog();
        closed.findViewById(R.id.imgClose).performClick();
        assertFalse(closed.isShowing());
        assertEquals("3", PrefKt.getData(second, "RATE"));

        startApp();
        Dialog fourth = ShadowDialog.getLatestDialog();
        fourth.findViewById(R.id.e5).performClick();
        fourth.findViewById(R.id.rate).performClick();
        assertEquals("4", PrefKt.getData(second, "RATE"));

        startApp();
        // Once the count reaches 4, a launch shows no new dialog, so the latest one is still the
        // fourth.
        assertSame(fourth, ShadowDialog.getLatestDialog());
    }
}
