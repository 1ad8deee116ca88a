/*
 * Captures an activity's whole window as a bitmap. Saves a bitmap as a PNG in the app's own
 * external pictures folder and tells the user the result with a toast.
 */
package com.valnora.sunshine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏和把图片存到手机的图片目录
 */
public class BitmapUtils {

    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Uses the decor view's current size, so the view must already be laid out; a zero width
        // or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void savePic2Phone(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A millisecond timestamp keeps names distinct unless two saves happen in the same
        // millisecond.
        File file = new File(dir, "poster_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even when compress or the toast throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtils.show(context, "图片已保存");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(context, "保存失败");
        }
    }
}
