/*
 * Declares only public static final String constants for other classes to share as keys and tags;
 * every value repeats its own constant name except the four ad unit identifiers.
 */
package com.music.sound.speaker.volume.booster.equalizer.free.Constances;

public class Constances {
    public final static String THEME = "THEME";
    public final static String DEFAULT = "DEFAULT";
    public final static String THEME_01 = "THEME_01";
    public final static String THEME_02 = "THEME_02";
    public final static String THEME_09 = "THEME_09";
    public final static String THEME_11 = "THEME_11";
    public final static String FLUID = "FLUID";

    public final static String CHANGE_THEME = "CHANGE_THEME";
    public final static String CHANGE_THEME_FROM_CHOSE_THEME = "CHANGE_THEME_FROM_CHOSE_THEME";

    /**
     * These four follow the Google Mobile Ads ad unit id format, with each TEST entry kept beside
     * its counterpart so a caller can switch between them.
     */
    public final static String ID_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public final static String ID_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public final static String ID_TEST_INTER= "ca-app-pub-3940256099942544/1033173712";
    public final static String ID_TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public final static String LAST_TRACK = "LAST_TRACK";
    public final static String LAST_DES = "LAST_DES";
    public final static String PAUSE = "PAUSE";
    public final static String PLAY = "PLAY";


    /**
     * These are plain strings whose names mostly match the Mobile Ads AdSize presets, so a stored
     * size setting can be compared by string equality.
     */
    public final static String BANNER = "BANNER";
    public final static String FULL_BANNER = "FULL_BANNER";
    public final static String LARGE_BANNER = "LARGE_BANNER";
    public final static String LEADERBOARD = "LEADERBOARD";
    public final static String MEDIUM_RECTANGLE = "MEDIUM_RECTANGLE";
    public final static String WIDE_SKYSCRAPER = "WIDE_SKYSCRAPER";
    public final static String SMART_BANNER = "SMART_BANNER";
    public static final String ADAPTIVE_BANNER = "ADAPTIVE_BANNER";


    public final static String SEARCH = "SEARCH";
}
