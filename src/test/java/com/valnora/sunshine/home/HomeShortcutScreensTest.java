/*
 * Tests screens reached from the home shortcuts: the enterprise and caring-people lists, the QR
 * scanner, and the sign-language classroom with its tabs, all against the stub backend with user
 * "1" logged in. rows waits until a list's adapter holds exactly the given number of rows. The
 * scanner tests feed CaptureActivity camera frames built from ZXing QR codes at the camera's
 * reported preview size, and then check whether it opened a link or showed the text.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.home.HomeHelper.next;
import static com.valnora.sunshine.home.HomeHelper.open;
import static com.valnora.sunshine.home.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.CaringPeopleListActivity;
import com.valnora.sunshine.actview.EnterprisesListActivity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.actview.NewsVideoDetailsActivity;
import com.valnora.sunshine.actview.SignClassroomActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Enterprises, caring people, the QR scanner and the sign-language classroom. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private RecyclerView rows(android.app.Activity activity, int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // Exact equality, so a list that loads extra rows makes this wait fail.
        TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return list;
    }

    @Test
    public void enterprisesLoad() throws Exception {
        RecyclerView list = rows(open(EnterprisesListActivity.class), R.id.recyclerView, 2);
        assertEquals("桃源果业合作社", text(list, 0, R.id.tv_name));
        assertEquals("茶叶加工", text(list, 1, R.id.tv_content));
        assertEquals("青山镇茶园路8号", text(list, 1, R.id.tv_address));
    }

    @Test
    public void caringPeopleLoad() throws Exception {
        RecyclerView list = rows(open(CaringPeopleListActivity.class), R.id.recyclerView, 2);
        assertEquals("王爱心", text(list, 0, R.id.tv_name));
        assertEquals("为村里修了一条路", text(list, 1, R.id.tv_content));
    }

    /** A camera preview frame (NV21) showing the QR code of text on white. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded as UTF-8 so that Chinese text survives, and is drawn as a 200×200
        // matrix.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds a full-size luminance plane of width × height bytes followed by chroma at a
        // quarter of that size, so 640×480 gives 307200 + 153600 = 460800 bytes; only the
        // luminance plane is written here.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The code sits in the top-left 200×200 corner, with black as 0 and white as 255;
                // a preview smaller than 200 in either direction would cut it off.
                boolean black = x < 200 && y < 200 && code.get(x, y);
                data[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void scanningALinkOpensIt() throws Exception {
        CaptureActivity activity = open(CaptureActivity.class);
        Camera camera = Camera.open();
        // A blank frame with no code in it comes first, so the scanner must pass over a frame that
        // holds nothing before it reads the real one.
        activity.onPreviewFrame(new byte[camera.getParameters().getPreviewSize().width
                * camera.getParameters().getPreviewSize().height * 3 / 2], camera);
        activity.onPreviewFrame(frame(camera, "https://example.com/cun"), camera);
        Intent intent = next(activity);
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/cun", intent.getStringExtra("content"));
        // Once it opens the link in MyWebActivity, the scanner must also finish itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanningTextShowsIt() throws Exception {
        CaptureActivity activity = open(CaptureActivity.class);
        Camera camera = Camera.open();
        activity.onPreviewFrame(frame(camera, "桃源村欢迎您"), camera);
        // Text that is not a link is shown in the result view instead of starting a screen.
        assertEquals("桃源村欢迎您", text(activity.getWindow().getDecorView(), R.id.tv_result));
    }

    @Test
    public void classroomShowsTheBannerAndTheFirstList() throws Exception {
        SignClassroomActivity activity = open(SignClassroomActivity.class);
        RecyclerView list = rows(activity, R.id.recyclerView, 2);
        assertEquals("手语入门：常用问候语", text(list, 0, R.id.tv_title));
        ViewGroup banner = activity.findViewById(R.id.rl_banner);
        // The banner fills separately from the list, so it is polled until it holds one
        // SliderLayout.
        TestBackend.waitFor(() -> banner.getChildCount() == 1);
        assertTrue(banner.getChildAt(0) instanceof SliderLayout);
        // The second classroom row opens article "6".
        list.getChildAt(1).performClick();
        Intent intent = next(activity);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("article_id"));
    }

    @Test
    public void classroomTabsShowVideosAndNotes() throws Exception {
        SignClassroomActivity activity = open(SignClassroomActivity.class);
        // The first list has to finish loading before the tab switch, so its paging does not
        // overlap the next list's load.
        TestBackend.waitForLoadEnd(rows(activity, R.id.recyclerView, 2));
        // The second tab shows the video list and hides the first list.
        activity.findViewById(R.id.ll_body2).performClick();
        RecyclerView videos = rows(activity, R.id.recyclerView2, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("手语视频：日常对话", text(videos, 1, R.id.tv_title));
        videos.getChildAt(0).performClick();
        Intent intent = next(activity);
        assertEquals(NewsVideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("推荐视频", intent.getStringExtra("cate"));
        TestBackend.waitForLoadEnd(videos);
        activity.findViewById(R.id.ll_body3).performClick();
        RecyclerView notes = rows(activity, R.id.recyclerView3, 2);
        // The expected text starts with eight spaces, so they have to reach the row's view
        // unchanged.
        assertEquals("        多看多练是学好手语的关键", text(notes, 1, R.id.tv_content));
    }
}
