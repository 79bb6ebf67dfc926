package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Stand-in for the Hawk 1.x key-value store: values are kept on the device with their class,
 * so each comes back with the type it was put with.
 */
public final class Hawk {
    private static final Gson GSON = new Gson();
    private static final String SEPARATOR = "@";
    static Storage storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return storage.put(key, null);
        }
        return storage.put(key, value.getClass().getName() + SEPARATOR + GSON.toJson(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        int split = stored.indexOf(SEPARATOR);
        try {
            return (T) GSON.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }
}
