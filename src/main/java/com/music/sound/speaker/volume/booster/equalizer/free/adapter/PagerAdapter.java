/*
 * Fixed two-page fragment adapter: position 0 builds a FragmentMain that receives this adapter as
 * its callback, and position 1 builds a FragmentEqualize. Calls arriving through call are passed
 * on unchanged to the listener given at construction. The adapter thus sits between the main
 * fragment and whoever created the adapter.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.music.sound.speaker.volume.booster.equalizer.free.Interface.CallFmMainToMainActivity;
import com.music.sound.speaker.volume.booster.equalizer.free.fragment.FragmentEqualize;
import com.music.sound.speaker.volume.booster.equalizer.free.fragment.FragmentMain;

public class PagerAdapter extends FragmentStatePagerAdapter implements CallFmMainToMainActivity {
    private FragmentManager fragmentManager;
    private Activity activity;
    private CallFmMainToMainActivity listener;

    public PagerAdapter(FragmentManager fm, Activity activity, CallFmMainToMainActivity listener) {
        super(fm);
        this.fragmentManager = fm;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentStatePagerAdapter may destroy and later rebuild pages, so each new
                // instance is handed the activity and this relay again.
                return new FragmentMain(activity, this);
            case 1:
                return new FragmentEqualize();
            default:
                return null;
        }
    }

    @Override
    public void call(int tab, boolean isPlay, int value) {
        // A null listener makes forwarded calls no-ops.
        if (listener != null) {
            listener.call(tab, isPlay, value);
        }
    }


    @Override
    public int getCount() {
        // This count must stay in step with the cases in getItem and getPageTitle, or the pager
        // would receive a null fragment.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Bosster";
            case 1:
                return "Equalize";
            default:
                return "";
        }
    }
}
