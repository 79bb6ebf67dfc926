package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (the published library needs newer AndroidX than this build can
 * link): openCamera...forResult starts PictureSelectorCameraEmptyActivity, which takes the picture
 * with the phone's camera app and returns it, compressed when asked, as a list of LocalMedia.
 */
public final class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";
    private final Activity activity;
    private final Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorCameraEmptyActivity.class);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openCamera(int mimeType) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelector isCompress(boolean compress) {
        intent.putExtra("compress", compress);
        return this;
    }

    public PictureSelector compressQuality(int quality) {
        intent.putExtra("quality", quality);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<>() : list;
    }
}
