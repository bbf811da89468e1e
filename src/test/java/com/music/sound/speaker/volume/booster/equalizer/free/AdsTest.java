/*
 * Robolectric tests of the ad paths that launch the app through AppTest and check which banner
 * sits in rlAds, whether the interstitial's loading dialog holds back a booster preset, and what
 * the ad helpers pass to their callbacks. Tests that change the ads config call serve before
 * startApp, so the launch reads the edited config. Knob rotation is the check that a preset
 * applied: BoosterTabTest's knob helper finds the knob, and the rotation follows position × 3 −
 * 150 degrees.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import com.ads.ad.OwnAdsKt;
import com.ads.model.App;
import com.ads.model.AppConfig;
import com.ads.o.StoredConfigKt;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FacebookKt;

public class AdsTest extends AppTest {

    /**
     * Returns the first child of rlAds, or that child's own first child if it is a group, so the
     * test checks the ad view one level inside its container.
     */
    private static View banner(MainActivity main) {
        ViewGroup rlAds = main.findViewById(R.id.rlAds);
        View view = rlAds.getChildAt(0);
        return view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view;
    }

    /**
     * Taps the 100% preset: the interstitial's loading dialog shows, then goes when the network
     * answers, and the preset applies.
     */
    private static void presetThroughTheInterstitial(MainActivity main) {
        RoundKnobButton knob = BoosterTabTest.knob(main);
        main.findViewById(R.id.pecent_100).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // While the dialog shows, the knob still sits at −150°, the start of its sweep (position 0
        // × 3 − 150).
        assertEquals(-150f, knob.getChildAt(1).getRotation(), 0.01f);
        // Gives the network answer time to arrive and close the dialog; the 100% preset then turns
        // the knob to position 50, that is 50 × 3 − 150 = 0°.
        settle(10);
        assertFalse(loading.isShowing());
        assertEquals(0f, knob.getChildAt(1).getRotation(), 0.01f);
    }

    @Test
    public void theFacebookPathShowsItsBannerAndInterstitialBeforeThePresetApplies() {
        MainActivity main = startApp();
        assertTrue(banner(main) instanceof com.facebook.ads.AdView);
        presetThroughTheInterstitial(main);
    }

    @Test
    public void theAdMobPathShowsItsBannerAndInterstitialBeforeThePresetApplies() throws Exception {
        // Sends both the banner and the interstitial down the AdMob path instead of the default
        // Facebook one.
        serve(config -> config.getAds().setOnlyAdmod(true));
        MainActivity main = startApp();
        assertTrue(banner(main) instanceof com.google.android.gms.ads.AdView);
        presetThroughTheInterstitial(main);
    }

    @Test
    public void withAdsOffThereIsNoBannerAndThePresetAppliesAtOnce() throws Exception {
        serve(config -> config.getApp_exists().setShowAds(false));
        MainActivity main = startApp();
        // Kept so the check at the end can prove the click opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.rlAds)).getChildCount());
        main.findViewById(R.id.pecent_60).performClick();
        // The 60% preset sets position 30, so 30 × 3 − 150 = −60°, and no interstitial runs first.
        assertEquals(-60f, BoosterTabTest.knob(main).getChildAt(1).getRotation(), 0.01f);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aUnityIdStartsUnityAds() throws Exception {
        serve(config -> config.getAds().setC_id("unity-game"));
        startApp();
        assertEquals("unity-game", UnityAds.INSTANCE.getGameId());
    }

    @Test
    public void aSkippedDrawReportsFalseWithoutADialog() {
        MainActivity main = startApp();
        Dialog before = ShadowDialog.getLatestDialog();
        List<Boolean> results = new ArrayList<>();
        // results keeps every value the callback gets, so comparing it with a one-item list also
        // proves the callback ran exactly once.
        FacebookKt.showFacebookInterstitial(main, StoredConfigKt.getStoredConfig(main), "MAIN", -1, results::add);
        assertEquals(List.of(false), results);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ownAdsForAnAppThatIsNotInstalledShowItsBannerAndInterstitial() throws Exception {
        MainActivity main = startApp();
        AppConfig config = StoredConfigKt.getStoredConfig(main);
        App app = config.getApps().get(0);
        // A bundled resource image is used for both ad images, so loading them needs no network.
        String image = new File("src/main/res/mipmap-nodpi/bg_theme_02_main_all.png").getAbsolutePath();
        app.setBanner_50(image);
        app.setInter(image);
        ViewGroup rlAds = new android.widget.RelativeLayout(main);
        OwnAdsKt.showOwnBanner(config, main, rlAds, "BANNER");
        // Polls for up to 300 rounds of settle(10), about 3 s, until the banner image lands as the
        // background.
        for (int i = 0; i < 300 && rlAds.getBackground() == null; i++) {
            settle(10);
        }
        assertNotNull(rlAds.getBackground());

        List<Boolean> results = new ArrayList<>();
        OwnAdsKt.showOwnInterstitial(config, main, results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(R.id.imgClose);
        assertEquals(View.GONE, close.getVisibility());
        // The close button starts hidden and shows after a countdown; this waits up to 70 × 100
        // ms, about 7 s.
        for (int i = 0; i < 70 && close.getVisibility() != View.VISIBLE; i++) {
            settle(100);
        }
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), results);

        // The main thread is busy through the whole countdown; the close button still shows.
        OwnAdsKt.showOwnInterstitial(config, main, results::add);
        close = ShadowDialog.getLatestDialog().findViewById(R.id.imgClose);
        // The 5200 ms sleep runs with the main looper paused, so only the single settle(10) after
        // it lets queued main-thread work run before the check.
        Thread.sleep(5200);
        settle(10);
        assertEquals(View.VISIBLE, close.getVisibility());
    }
}
