package com.music.sound.speaker.volume.booster.equalizer.free;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.music.sound.speaker.volume.booster.equalizer.free";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "5";
}
