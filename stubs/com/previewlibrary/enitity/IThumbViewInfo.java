package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** Stand-in for the image preview library's image entry. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
