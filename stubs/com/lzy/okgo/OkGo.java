package com.lzy.okgo;

import android.app.Application;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for the OkGo 2 HTTP library: it keeps what BaseApplication sets (timeouts in ms, cookie
 * store, common headers) and builds the OkHttp client that HttpUtils sends every request through.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static Application context;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private long connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime;
    private String debugTag;
    private OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static Application getContext() {
        return context;
    }

    /**
     * This stub logs only each request's method and URL under the tag, while OkGo's debug mode
     * logs whole requests and responses.
     */
    public OkGo debug(String tag) {
        debugTag = tag;
        return changed();
    }

    public OkGo setConnectTimeout(long millis) {
        connectTimeout = millis;
        return changed();
    }

    public OkGo setReadTimeOut(long millis) {
        readTimeout = millis;
        return changed();
    }

    public OkGo setWriteTimeOut(long millis) {
        writeTimeout = millis;
        return changed();
    }

    /**
     * The cache mode and cache time are stored here but never read, so this stub caches nothing,
     * unlike OkGo, where they are the default cache settings for each request.
     */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public OkGo setCookieStore(CookieJar store) {
        cookieJar = store;
        return changed();
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    private OkGo changed() {
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : commonHeaders.headersMap.entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        Request request = builder.build();
                        if (debugTag != null) {
                            Log.d(debugTag, request.method() + " " + request.url());
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }
}
