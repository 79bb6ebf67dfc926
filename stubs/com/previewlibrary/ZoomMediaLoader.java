/*
 * Single shared holder of the loader given to init.
 */
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/** Stand-in for the image preview library's loader registry. */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
