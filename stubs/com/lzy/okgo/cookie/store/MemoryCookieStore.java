/*
 * Keeps cookies per host in memory: saving replaces same-name cookies and drops expired or
 * non-matching ones, and loading returns only unexpired matching cookies.
 */
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Stand-in for OkGo's MemoryCookieStore: keeps the server's cookies per host while the app runs. */
public class MemoryCookieStore implements CookieJar {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie cookie : list) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        kept.addAll(list);
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            for (Cookie cookie : stored) {
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    list.add(cookie);
                }
            }
        }
        return list;
    }
}
