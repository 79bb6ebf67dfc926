/*
 * Sends POST requests to the app's server and reports the outcome through OnRequestSuccessCallback
 * on the main thread. Both public methods build a request body, either JSON text or a multipart
 * form with files, and pass it to post. post prepends Api.BASE_URL, adds the token header when one
 * is set, and enqueues the call on OkGo's shared OkHttp client. Replies arrive on OkHttp worker
 * threads and are reposted to the main looper through MAIN, so callbacks may touch views. A
 * transport failure and any status other than 200 both end in the network-error toast and
 * onErrorAnimate.
 */
package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server at Api.BASE_URL + path with the token, through the client OkGo configures.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Handler bound to the main looper; every callback after the request is posted through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postUrl(Context context, String url, String json, OnRequestSuccessCallback callback) {
        // Null or empty json is sent as "{}", so the server always receives a JSON object.
        post(context, url, RequestBody.create(TextUtils.isEmpty(json) ? "{}" : json, JSON), callback);
    }

    /**
     * The JSON's fields go as form parts and each file as a part under its key.
     */
    public static void postUrlWithFile(Context context, String url, String json, Map<String, File> files,
                                       OnRequestSuccessCallback callback) throws JSONException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The same empty-input rule applies here, and malformed json throws JSONException before
        // anything is sent or onBeforeAnimate runs.
        JSONObject fields = new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString returns numbers and booleans as text, so {"n":1} goes out as the form
            // field n=1.
            body.addFormDataPart(key, fields.getString(key));
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // Each file goes under its map key with its own file name and is declared image/jpeg
            // whatever its content.
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(file.getValue(), MediaType.get("image/jpeg")));
        }
        post(context, url, body.build(), callback);
    }

    private static void post(Context context, String url, RequestBody body, OnRequestSuccessCallback callback) {
        // Runs synchronously on the caller's thread before the call is queued, so a loading
        // animation starts before any reply can arrive.
        callback.onBeforeAnimate();
        Request.Builder request = new Request.Builder().url(Api.BASE_URL + url).post(body);
        // Requests made before login go out without the token header.
        if (Api.TOKEN != null) {
            request.header("token", Api.TOKEN);
        }
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> fail(context, callback));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, because it can be consumed only once
                // and the main thread must not block on I/O.
                String reply = response.body().string();
                // Only exactly 200 counts as success; the body of any other reply is discarded and
                // the error path runs.
                boolean ok = response.code() == 200;
                response.close();
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(url, reply);
                    } else {
                        fail(context, callback);
                    }
                });
            }
        });
    }

    private static void fail(Context context, OnRequestSuccessCallback callback) {
        // Needs a context that can still show a toast when the reply lands, possibly after the
        // screen has closed.
        ToastUtil.show(context, context.getString(R.string.网络异常));
        callback.onErrorAnimate();
    }
}
