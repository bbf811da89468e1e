/*
 * Tests the main screen's volume bar, mute icon, player buttons, music player link, track labels
 * and boost button against the AudioManager held by VolumeBoosterService. The Config annotation
 * installs MediaKeys, so media key events are recorded instead of sent. Changes made outside the
 * screen reach it through notifyChange on the system settings URI, followed by a settle. Track
 * labels come from metadata broadcasts and persist in prefs across starts.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ads.h.PrefKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;

@Config(shadows = MainScreenTest.MediaKeys.class)
public class MainScreenTest extends AppTest {

    /**
     * The player's side of the media keys: keeps the key events it is sent.
     */
    @Implements(AudioManager.class)
    public static class MediaKeys extends ShadowAudioManager {
        /**
         * Static, so it keeps events across tests; the test that reads it clears it first.
         */
        static final List<Integer> sent = new ArrayList<>();

        @Implementation
        protected void dispatchMediaKeyEvent(KeyEvent event) {
            sent.add(event.getKeyCode());
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the icon's bitmap so the test can compare it by identity with the screen's private
     * mute and noMute bitmaps.
     */
    private static Bitmap soundIcon(MainActivity main) {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.img_sound)).getDrawable()).getBitmap();
    }

    private static Object field(MainActivity main, String name) throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(main);
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle(10);
    }

    @Test
    public void mainScreenControlsTheVolumeThePlayerAndTheBoost() throws Exception {
        MainActivity main = startApp();
        assertEquals("Song name", text(main, R.id.tv_Name));
        assertEquals("Artist", text(main, R.id.tv_Des));
        AudioManager audio = VolumeBoosterService.audio;
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        SeekBar bar = main.findViewById(R.id.seekBar_luminosite);
        bar.setProgress(60);
        // Progress 60 sets max × 0.6 truncated; with a maximum of 15 that is 9.
        assertEquals((int) (max * 0.6f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertSame(field(main, "noMute"), soundIcon(main));
        bar.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertSame(field(main, "mute"), soundIcon(main));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        // Sets the volume behind the bar's back; the notification lets the screen's settings
        // observer move the bar to 100.
        main.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        settle(10);
        assertEquals(100, bar.getProgress());

        MediaKeys.sent.clear();
        click(main, R.id.btn_play);
        assertEquals(View.GONE, main.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_pause).getVisibility());
        click(main, R.id.btn_pause);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_play).getVisibility());
        click(main, R.id.btn_next);
        click(main, R.id.btn_pre);
        // Each button sends exactly one key, in click order. Next and previous leave the screen
        // playing, with play hidden.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS), MediaKeys.sent);
        assertEquals(View.GONE, main.findViewById(R.id.btn_play).getVisibility());

        click(main, R.id.lMusic);
        assertEquals("android.intent.action.MUSIC_PLAYER", Shadows.shadowOf(main).getNextStartedActivity().getAction());

        // The broadcast's extras update both labels, and the track name is also saved under
        // LAST_TRACK.
        main.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("artist", "Queen").putExtra("track", "Bohemian"));
        settle(10);
        assertEquals("Bohemian", text(main, R.id.tv_Name));
        assertEquals("Queen", text(main, R.id.tv_Des));
        assertEquals("Bohemian", PrefKt.getData(main, "LAST_TRACK"));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        ArrayList<View> boost = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "BOOST", ignoring case; the first
        // match is clicked.
        main.getWindow().getDecorView().findViewsWithText(boost, "BOOST", View.FIND_VIEWS_WITH_TEXT);
        boost.get(0).performClick();
        // From volume 1, the boost raises the stream to its maximum and sets the full 100-step
        // gain.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100 * VolumeBoosterService.GAIN_PER_BOOST, (int) VolumeBoosterService.enhancer.getTargetGain());
    }

    @Test
    public void savedLabelsShowAtTheNextStartAndAnEmptyReportKeepsThem() {
        MainActivity first = startApp();
        // A Spotify metadata broadcast works as well, and its labels are saved and shown at the
        // next startApp.
        first.sendBroadcast(new Intent("com.spotify.music.metadatachanged").putExtra("artist", "Muse").putExtra("track", "Uprising"));
        settle(10);
        MainActivity main = startApp();
        assertEquals("Uprising", text(main, R.id.tv_Name));
        assertEquals("Muse", text(main, R.id.tv_Des));
        // A broadcast with no extras leaves the saved labels as they are.
        main.sendBroadcast(new Intent("com.android.music.metachanged"));
        settle(10);
        assertEquals("Uprising", text(main, R.id.tv_Name));
    }

    @Test
    public void theBarRoundsTheLevelToAPercentAndBack() {
        MainActivity main = startApp();
        AudioManager audio = VolumeBoosterService.audio;
        ((ShadowAudioManager) Shadow.extract(audio)).setStreamMaxVolume(15);
        SeekBar bar = main.findViewById(R.id.seekBar_luminosite);
        for (int level = 0; level <= 15; level++) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
            main.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
            settle(10);
            assertEquals(Math.round(level * 100 / 15f), bar.getProgress());
            assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
