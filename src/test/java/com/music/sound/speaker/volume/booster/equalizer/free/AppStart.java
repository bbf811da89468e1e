/*
 * Drives a full launch by hand: start follows OneAC to MainActivity, switches tabs and opens the
 * theme chooser, and after each step show settles the screen, prints its visible text and seek
 * bars, and saves a PNG under target/. It has its own settle, which alternates real sleeps with
 * main-looper idling five times. Screens started here are never paused or destroyed.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start, with no device here: launches OneAC as Android would, follows it to
 * the main screen, shows both tabs and the theme chooser, and prints and saves each screen.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup takes the launcher through create, start and resume, as a real launch would.
        Activity launcher = Robolectric.buildActivity(OneAC.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = null;
        // Polls for the launcher's next started screen, up to 200 rounds; each settle(10) here
        // lasts five rounds of 10 ms, so the limit is about 10 s.
        for (int i = 0; i < 200 && next == null; i++) {
            settle(10);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPagerControl);
        show(main, "main-booster");
        // Switching without smooth scroll shows the page at once, so the snapshot shows the page
        // itself rather than a scroll still in progress.
        pager.setCurrentItem(1, false);
        show(main, "main-equalize");
        pager.setCurrentItem(0, false);
        // Lets the booster page settle, about 250 ms, before its theme button is clicked.
        settle(50);
        main.findViewById(R.id.imgChangeTheme).performClick();
        // Takes the intent the click recorded and starts ChangeThemeActivity with it.
        Intent theme = shadowOf(main).getNextStartedActivity();
        show(Robolectric.buildActivity(ChangeThemeActivity.class, theme).setup().get(), "change-theme");
    }

    /**
     * Each round sleeps so background threads can post their results, then runs the main looper by
     * the same span. For example, settle(100) passes about 500 ms of both real and looper time.
     */
    private static void settle(long millis) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
    }

    /**
     * Settles first so layout and background loads finish; the decor view needs a non-zero width
     * and height, because Bitmap.createBitmap rejects a zero size.
     */
    private static void show(Activity activity, String name) throws Exception {
        settle(100);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + ")");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a file with the same name is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved target/" + name + ".png");
    }

    /**
     * Prints in depth-first child order. A view that is not shown or has no visible area on screen
     * is skipped together with its whole subtree. A TextView with empty text prints nothing.
     */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof SeekBar) {
            System.out.println("   [seek bar " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
