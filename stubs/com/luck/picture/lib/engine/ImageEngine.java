package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for PictureSelector's image engine, which the app supplies. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
