package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for PictureSelector's picked media: the picture's path and its compressed copy. */
public class LocalMedia implements Parcelable {
    /**
     * This stub keeps only the two paths; the library's LocalMedia also carries the mime type,
     * size and other fields.
     */
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in.readString(), in.readString());
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
