/*
 * Renders a link as a 600-pixel square QR bitmap inside the dialog's image view.
 */
package com.dorronor.houseStaff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.dorronor.houseStaff.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The payment link as a QR code for the customer to scan.
 */
public class QRCodeDialog extends Dialog {
    public QRCodeDialog(Context context, String link) {
        super(context);
        setContentView(R.layout.dialog_qrcode);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(encode(link, 600));
    }

    static Bitmap encode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One ARGB int per pixel in row-major order: with size 600, pixel x=2, y=1 sits at
            // index 1*600+2 = 602.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The matrix is already scaled to size by the writer, so each set cell maps
                    // straight to a black pixel.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Rethrown as unchecked, so the constructor throws when the link cannot be encoded.
            throw new IllegalArgumentException(e);
        }
    }
}
