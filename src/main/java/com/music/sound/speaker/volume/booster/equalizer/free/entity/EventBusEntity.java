package com.music.sound.speaker.volume.booster.equalizer.free.entity;

/**
 * One EventBus message: a key that says what happened and its data.
 */
public class EventBusEntity {
    private final String key;
    private final String data;

    public EventBusEntity(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
