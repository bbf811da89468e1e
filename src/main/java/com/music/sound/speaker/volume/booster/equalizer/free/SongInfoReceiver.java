/*
 * Keeps at most one broadcast receiver registered for a fixed list of music-player metadata
 * actions, and forwards each broadcast's artist and track extras to a listener. init calls stop
 * first, so a second init replaces the earlier receiver instead of leaving two registered. The
 * context and receiver are static and are cleared together by stop, which does nothing when no
 * receiver is registered.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receives music players' track-change broadcasts and reports their artist and track.
 */
public class SongInfoReceiver {

    public interface OnMetaChanged {
        void onMetaChanged(String artist, String track);
    }

    private static final String[] ACTIONS = {
            "com.android.music.metachanged",
            "com.spotify.music.metadatachanged",
            "com.sec.android.app.music.metachanged",
            "com.htc.music.metachanged",
            "com.miui.player.metachanged"
    };

    private static Context context;
    private static BroadcastReceiver receiver;

    public static void init(Context context, OnMetaChanged listener) {
        stop();
        SongInfoReceiver.context = context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Either extra is null when a player's broadcast lacks it, and the values are
                // passed on as they come.
                listener.onMetaChanged(intent.getStringExtra("artist"), intent.getStringExtra("track"));
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        // The players are other apps, so from Android 13 the receiver must say it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void stop() {
        if (receiver != null) {
            // Unregistering goes through the same context that registered, which is why the
            // context is kept beside the receiver.
            context.unregisterReceiver(receiver);
            receiver = null;
            context = null;
        }
    }
}
