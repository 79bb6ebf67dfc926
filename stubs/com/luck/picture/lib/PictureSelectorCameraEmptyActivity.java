/*
 * Asks a camera app to write a picture into a cache file. On success it can re-encode the picture
 * as JPEG at the requested quality (80 by default) and returns one LocalMedia with both paths, the
 * second null when not compressed. Otherwise it cancels.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's camera screen: asks the camera app for a picture into a file of
 * the app's cache, compresses it to JPEG at the asked quality and hands both paths back.
 */
public class PictureSelectorCameraEmptyActivity extends Activity {
    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picture = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || !picture.exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String compressPath = null;
        if (getIntent().getBooleanExtra("compress", false)) {
            File compressed = new File(picture.getParent(), "compress_" + picture.getName());
            Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
            try (FileOutputStream out = new FileOutputStream(compressed)) {
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra("quality", 80), out)) {
                    compressPath = compressed.getPath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(picture.getPath(), compressPath));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }
}
