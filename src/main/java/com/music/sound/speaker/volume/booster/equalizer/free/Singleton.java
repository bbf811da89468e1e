package com.music.sound.speaker.volume.booster.equalizer.free;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 480 x 800 design screen to the screen that InitGUIFrame measured.
 */
public class Singleton {
    private static final Singleton instance = new Singleton();
    private static final float DESIGN_WIDTH = 480f;
    private static final float DESIGN_HEIGHT = 800f;

    private float scale = 1f;

    public static Singleton getInstance() {
        return instance;
    }

    public void InitGUIFrame(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The smaller ratio keeps a scaled square inside the screen both ways.
        scale = Math.min(metrics.widthPixels / DESIGN_WIDTH, metrics.heightPixels / DESIGN_HEIGHT);
    }

    public int Scale(int size) {
        return Math.round(size * scale);
    }
}
