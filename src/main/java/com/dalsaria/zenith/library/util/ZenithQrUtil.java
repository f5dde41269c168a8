/*
 * Encodes text as a QR matrix with ZXing, using UTF-8 and a one-module margin. It then copies the
 * matrix pixel by pixel into an ARGB bitmap.
 */
package com.dalsaria.zenith.library.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class ZenithQrUtil {

    /**
     * A black-on-white QR code of the text, width by height pixels; null when it cannot be encoded.
     */
    public static Bitmap createQrImageBitmap(String text, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Stored row by row: the pixel at x, y sits at y * width + x, matching the stride
            // passed to setPixels below. For example, width 360 puts (5, 2) at 725.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only encoding failures give null here; creating the bitmap is not covered by this
            // catch.
            return null;
        }
    }
}
