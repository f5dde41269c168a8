/*
 * Builds Android images: a black-and-white QR code bitmap from text using ZXing, and the icon
 * stored inside an APK file on disk. createQrCodeBitmap returns null when ZXing reports an
 * encoding failure. getApkIcon returns null when there is no context or when the file cannot be
 * parsed as a package.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class ImageUtils {

    /**
     * @param content 文本
     * @param size 图像宽度
     * @param size1 图像高度
     * @return 二维码图片
     * @Description: 生成二维码Bitmap
     */
    public static Bitmap createQrCodeBitmap(String content, int size, int size1) {
        Bitmap qrCode = null;
        try {
            //指定字符编码为“utf-8”
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 leaves a one-module blank border inside the requested size.
            hints.put(EncodeHintType.MARGIN, 1);
            //调用encode()将字符串转换成为Martix矩阵
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size1, hints);
            //创建图片
            int[] pixels = new int[size * size1];
            //二维矩阵转为一维像素数组,也就是一直横着排了
            for (int y = 0; y < size1; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        // The layout is row by row: pixel (x, y) goes to index y * width + x, so
                        // in a 450-wide image (3, 2) lands at 903. Set modules are opaque black
                        // and all others opaque white.
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            qrCode = Bitmap.createBitmap(size, size1, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each run of width entries in the array holds
            // exactly one image row.
            qrCode.setPixels(pixels, 0, size, 0, 0, size, size1);
        } catch (WriterException e) {
        }

        return qrCode;
    }

    public static Drawable getApkIcon(Context context, String filePath) {
        if (context == null) {
            return null;
        }
        PackageManager manager = context.getPackageManager();
        Drawable apply = null;
        PackageInfo info = manager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Both source paths are set to the archive so that loadIcon reads the icon from that
            // file's resources.
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;
            apply = appInfo.loadIcon(manager);

        }
        return apply;
    }
}
