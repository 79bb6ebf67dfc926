/*
 * Photographs a payment code through the camera app into a cache file, reads a barcode from the
 * photo and posts the result together with the order id. initData fixes the file and opens the
 * camera at once, and the submit button reopens it for a retake. onActivityResult reads the same
 * file back and passes it to decode. Only decoded text leads to submit.
 */
package com.dorronor.houseStaff.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Collects the price difference of order "orderId": a camera picture of the customer's payment
 * code is read with ZXing and posted; the server's message is shown.
 */
public class ServiceCaptureActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to tell the camera result apart from any other result.
     */
    private static final int REQUEST_CAMERA = 1;
    private File picture;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_capture);
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.扫码收款));
        // A single fixed file, so each new picture overwrites the previous one. The camera writes
        // into it through the FileProvider URI.
        picture = new File(getCacheDir(), "pay_code.jpg");
        findViewById(R.id.tv_submit).setOnClickListener(v -> takePicture());
        takePicture();
    }

    private void takePicture() {
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // and the cache path must be one it shares; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture);
        try {
            // The write grant lets the camera app store the photo into the file behind the content
            // URI.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, getString(R.string.未找到相机));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request's result is ignored, which leaves the screen open
        // so the user can try again.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK) {
            return;
        }
        // decodeFile returns null for a missing or unreadable file, and decode passes that through
        // as null.
        String code = decode(BitmapFactory.decodeFile(picture.getPath()));
        if (code == null) {
            ToastUtil.show(this, getString(R.string.未识别到付款码));
            return;
        }
        try {
            submit("staff/house/order/scan_pay", new JSONObject().put("order_id", getIntent().getStringExtra("orderId"))
                    .put("auth_code", code).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the code's text, or null when there is no bitmap or no code is found. It copies
     * every pixel as an ARGB int, width times height of them (1000 by 800 gives 800000). It then
     * wraps the pixels as luminance, binarizes them with HybridBinarizer and lets
     * MultiFormatReader try its formats.
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
