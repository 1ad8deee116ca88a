/*
 * Stands in for the user in the image gallery. putPicture writes a small real PNG into the public
 * pictures directory so that the picker can list it. pickFirst answers a picker request that the
 * caller has just started. It builds SelectImageActivity from that request, taps the first picture
 * and the done button, and hands the picker's result back to the caller. putPicture must run
 * before the picker is built, and pickFirst must follow directly after the click that starts the
 * picker.
 */
package com.valnora.sunshine.quanzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.SelectImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Plays the user in the gallery: puts a picture on the device and picks it in SelectImageActivity. */
final class Gallery {
    private Gallery() {
    }

    static File putPicture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in the test file system, so it is created first. The
        // return value is not checked.
        dir.mkdirs();
        File f = new File(dir, name);
        // A 40×30 bitmap filled with one colour and written as PNG gives the picker a valid image
        // to decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(f);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before returning, so the file is complete when the picker reads it.
        out.close();
        return f;
    }

    /** Answers the picker the caller just started for a result with its first picture picked. */
    static void pickFirst(Activity caller) throws Exception {
        // Takes the most recent start-for-result from the caller, which must be the picker
        // request.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, request.intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recyclerView);
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.text_right).performClick();
        // Robolectric does not route results between activities built by hand, so the picker's
        // result code and data are passed to the caller here.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
