package com.valnora.sunshine.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * 分享缩略图：长边缩到 120 像素以内
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        float scale = Math.min(1f, 120f / Math.max(width, height));
        Bitmap newBitMap = Bitmap.createScaledBitmap(bitMap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        if (needRecycle && newBitMap != bitMap) {
            bitMap.recycle();
        }
        return newBitMap;
    }
}
