package com.orhanobut.hawk;

/** Stand-in for Hawk 1.x's storage: text values by key, kept on the device. */
public interface Storage {
    boolean put(String key, String value);

    String get(String key);
}
