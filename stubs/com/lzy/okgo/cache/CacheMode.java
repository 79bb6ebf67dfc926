package com.lzy.okgo.cache;

/** Stand-in for OkGo's cache modes: the app asks for no cache. */
public enum CacheMode {
    NO_CACHE
}
