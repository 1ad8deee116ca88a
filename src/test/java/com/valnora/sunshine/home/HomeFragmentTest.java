/*
 * Tests the home tab inside MainActivity against the stub backend, with user "1" logged in. setUp
 * builds MainActivity, waits until its fragment manager holds only the home fragment and that
 * fragment has a view, and then waits until the video list shows its two seeded rows, so each test
 * starts from loaded data. Taps are checked through the next intent that Robolectric records as
 * started. Links that switch tabs start no activity, so they are checked by listening on the app's
 * BroadcastManager. tearDown closes the shared dialog and destroys the activity.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.home.HomeHelper.next;
import static com.valnora.sunshine.home.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ApplicantEntityMsgListActivity;
import com.valnora.sunshine.actview.CaringPeopleListActivity;
import com.valnora.sunshine.actview.EnterprisesListActivity;
import com.valnora.sunshine.actview.HomeNewsListActivity;
import com.valnora.sunshine.actview.HomeNewsSearchListActivity;
import com.valnora.sunshine.actview.HomeVideoNewsListActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.actview.NewsVideoDetailsActivity;
import com.valnora.sunshine.actview.fragment.HomeFragment;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab, MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The three actions sent by the shop, quanzi and cloud-store links; the last test refers to
     * them by index, so their order matters.
     */
    private static final String[] MOVES = {"com.valnora.laifucun.updata.move_shop",
            "com.valnora.laifucun.updata.move_quanzi", "com.valnora.laifucun.updata.move_cloudstore"};
    /**
     * Kept so that tearDown can drive the activity through the rest of its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View home;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Attaching the fragment and creating its view can lag behind setup(), so both are polled;
        // the cast relies on the only fragment being a HomeFragment.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 1
                && ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getView() != null);
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView videos = home.findViewById(R.id.recyclerView1);
        // Waiting for the two videos marks the home data as loaded; the tests read the article
        // list, banner and ad right after setUp, so they depend on those being loaded by this
        // point as well.
        TestBackend.waitFor(() -> videos.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        // Pause, stop and destroy are called in lifecycle order to end the activity this test
        // built.
        controller.pause().stop().destroy();
    }

    /**
     * Clicks a view and returns the intent it started, or null if it started none.
     */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        return next(main);
    }

    @Test
    public void loadFillsTheListsTheBannerAndTheAd() throws Exception {
        RecyclerView articles = home.findViewById(R.id.recyclerView);
        assertEquals(4, articles.getAdapter().getItemCount());
        assertEquals("桃源村新建文化广场落成", text(articles, 0, R.id.tv_title));
        assertEquals("手语视频：日常对话", text((RecyclerView) home.findViewById(R.id.recyclerView1), 1, R.id.tv_title));
        ViewGroup banner = home.findViewById(R.id.rl_banner);
        // The banner container starts empty and must receive exactly one SliderLayout once the
        // data has loaded.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof SliderLayout);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_ad).getVisibility());
    }

    @Test
    public void rowsOpenTheArticleAndTheVideo() throws Exception {
        RecyclerView articles = home.findViewById(R.id.recyclerView);
        TestBackend.layout(articles);
        // After layout, child 1 is the second article; it opens article "2" with the list heading
        // 推荐文章 as the category.
        articles.getChildAt(1).performClick();
        Intent article = next(main);
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("article_id"));
        assertEquals("推荐文章", article.getStringExtra("cate"));
        RecyclerView videos = home.findViewById(R.id.recyclerView1);
        TestBackend.layout(videos);
        videos.getChildAt(0).performClick();
        Intent video = next(main);
        assertEquals(NewsVideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("7", video.getStringExtra("article_id"));
        assertEquals("推荐视频", video.getStringExtra("cate"));
    }

    @Test
    public void adAndBannerOpenWhatTheirTypeSays() throws Exception {
        // The ad's type decides its target; here it opens the article detail screen for article
        // "3".
        Intent ad = tap(R.id.iv_ad);
        assertEquals(NewsDetailsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("3", ad.getStringExtra("article_id"));
        SliderLayout slider = (SliderLayout) ((ViewGroup) home.findViewById(R.id.rl_banner)).getChildAt(0);
        // The slider's current slide is its first, which opens article "1".
        slider.getCurrentSlider().getView().performClick();
        Intent banner = next(main);
        assertEquals(NewsDetailsActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("1", banner.getStringExtra("article_id"));
        assertEquals("推荐文章", banner.getStringExtra("cate"));
    }

    @Test
    public void shortcutsAndMoreLinksOpenTheirScreens() throws Exception {
        // Each entry holds a view id, the activity it must start, and the expected "title" extra,
        // or null when the screen is started without one.
        Object[][] links = {
                {R.id.ll_shop_1, HomeNewsListActivity.class, "新闻资讯"},
                {R.id.ll_shop_2, HomeVideoNewsListActivity.class, "手语课堂"},
                {R.id.ll_shop_3, EnterprisesListActivity.class, null},
                {R.id.ll_shop_4, CaringPeopleListActivity.class, null},
                {R.id.tv_saoma, CaptureActivity.class, null},
                {R.id.tv_search, HomeNewsSearchListActivity.class, null},
                {R.id.tv_msg, ApplicantEntityMsgListActivity.class, null},
                {R.id.tv_news_more, HomeNewsListActivity.class, "推荐文章"},
                {R.id.tv_title1, HomeNewsListActivity.class, "头条"},
                {R.id.tv_video_more, HomeVideoNewsListActivity.class, "推荐视频"},
                {R.id.tv_title2, HomeVideoNewsListActivity.class, "视频"},
                {R.id.tv_title5, HomeVideoNewsListActivity.class, "课堂"}};
        // Every tap consumes one recorded intent; a view that starts nothing yields null and the
        // test fails at getComponent.
        for (Object[] link : links) {
            Intent intent = tap((Integer) link[0]);
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
            assertEquals(link[2], intent.getStringExtra("title"));
        }
    }

    @Test
    public void shopQuanziAndCloudStoreLinksAskMainToSwitchTab() throws Exception {
        final List<String> sent = new ArrayList<>();
        for (String action : MOVES) {
            // One receiver per action records each broadcast it receives, in order of arrival.
            BroadcastManager.getInstance(main).addAction(action, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    sent.add(intent.getAction());
                }
            });
        }
        // Four clicks: ll_shop_5 and tv_title3 both send the first action, and tv_title4 and
        // tv_title6 send the second and the third.
        for (int id : new int[]{R.id.ll_shop_5, R.id.tv_title3, R.id.tv_title4, R.id.tv_title6}) {
            home.findViewById(id).performClick();
        }
        // Delivery may be asynchronous, so this polls for all four before comparing the list,
        // which must also match the order of the clicks.
        TestBackend.waitFor(() -> sent.size() == 4);
        assertEquals(Arrays.asList(MOVES[0], MOVES[0], MOVES[1], MOVES[2]), sent);
    }
}
