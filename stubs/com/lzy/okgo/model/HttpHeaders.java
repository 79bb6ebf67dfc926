package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for OkGo's HttpHeaders: the headers sent with every request; a null value is skipped. */
public class HttpHeaders {
    public final Map<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
