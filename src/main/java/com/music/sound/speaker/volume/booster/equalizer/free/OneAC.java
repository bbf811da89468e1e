/*
 * Launcher step: onMain opens MainActivity and finishes itself so Back skips it.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.content.Intent;

import com.ads.u.LauncherActivity;

public class OneAC extends LauncherActivity {

    @Override
    public void onMain() {
        startActivity(new Intent(OneAC.this, MainActivity.class));
        finish();
    }
}
