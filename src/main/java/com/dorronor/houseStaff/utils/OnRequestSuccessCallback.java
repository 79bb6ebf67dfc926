package com.dorronor.houseStaff.utils;

/**
 * Answers of HttpUtils, on the main thread: onBeforeAnimate before the request goes out, then
 * onSuccess with the path and the reply body, or onErrorAnimate when the call failed.
 */
public interface OnRequestSuccessCallback {
    void onBeforeAnimate();

    void onSuccess(String url, String json);

    void onErrorAnimate();
}
