/*
 * Shrinks images in two ways. One makes an in-memory thumbnail whose longer side is at most 120
 * pixels. The other makes a downscale for upload that decodes at a power-of-two sample size and
 * writes a JPEG temp file. Neither method keeps state.
 */
package com.valnora.sunshine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 分享缩略图：长边缩到 120 像素以内
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // The scale is capped at 1, so small images are never enlarged; for example, 480x240 gives
        // 120/480 = 0.25, which yields 120x60.
        float scale = Math.min(1f, 120f / Math.max(width, height));
        // Each side is at least 1 pixel, so a thin 1000x4 image, whose height 4*0.12 = 0.48 rounds
        // to 0, still gives a valid 120x1 bitmap.
        Bitmap newBitMap = Bitmap.createScaledBitmap(bitMap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        // createScaledBitmap can return the source itself, so recycling is skipped then to keep
        // the returned bitmap usable.
        if (needRecycle && newBitMap != bitMap) {
            bitMap.recycle();
        }
        return newBitMap;
    }

    /**
     * 上传前压缩：长边缩到 1280 像素以内，存为临时 jpg；读不出图片时返回 null
     */
    public static File calculateInSampleSize1(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds and decodes no pixels; a file that is not an image
        // leaves them at 0 or below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int inSampleSize = 1;
        // Doubles the sample size until the longer side fits 1280, using integer division. For a
        // 4000-pixel side: 4000/1, then 4000/2 = 2000, then 4000/4 = 1000, which stops at 4.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > 1280) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        try {
            // Written to the default temp directory under a generated name; nothing here deletes
            // it.
            File file = File.createTempFile("upload", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
