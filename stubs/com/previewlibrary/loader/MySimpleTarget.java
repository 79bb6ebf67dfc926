package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** Stand-in for the image preview library's load listener. */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
