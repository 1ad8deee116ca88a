/*
 * Robolectric tests of the invitation poster screen for user 1, whose nickname is set in
 * preferences before the activity is built. One test reads the bitmap behind my_card and decodes
 * it with the ZXing QR reader to check the encoded link. The others check that the back button
 * finishes the screen and that a confirmed long press writes one image file to the app's external
 * pictures folder.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.PosterActivity;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {
    private PosterActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend is started but not kept, since no test here reads or edits the store.
        TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "nickname", "张大山");
        activity = Robolectric.buildActivity(PosterActivity.class).setup().get();
    }

    @Test
    public void loadShowsTheNameAndTheInvitationCode() throws Exception {
        assertEquals("张大山", text(activity, R.id.tv_name));
        // The casts expect an ImageView holding a BitmapDrawable; any other drawable makes the
        // test fail with ClassCastException.
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.my_card)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the pixels row by row with the bitmap width as stride, the layout
        // RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, so it skips finding the
        // code in a larger picture.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // pid=1 is the user_id set in setUp.
        assertEquals(URLConstant.URL_BASE + "laifu/index.html#/pages/index/index?pid=1", content);
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.tv_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressSavesThePoster() {
        // Gives the views a real size before the long press; the saved file is then expected to be
        // non-empty.
        TestBackend.layout(activity.getWindow().getDecorView());
        activity.findViewById(R.id.rl_all).performLongClick();
        // The long press only opens a dialog; nothing is saved until its confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // Exactly one file should appear in the app's external Pictures folder.
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
