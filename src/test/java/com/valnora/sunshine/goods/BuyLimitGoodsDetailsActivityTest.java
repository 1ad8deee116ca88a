/*
 * Robolectric tests for the flash-sale goods detail screen, run against the stub backend that
 * TestBackend starts. Each test opens the screen for a seeded goods id and waits until the
 * background answer has filled in the goods name. It then taps views and checks the shown texts,
 * the intent of the next started activity, a toast, or whether the screen finishes. setUp reloads
 * the seed and stores user id "1" before any screen exists, and tearDown closes the shared
 * DialogHelper. firstClickable is also used by PreferredGoodsDetailsActivityTest.
 */
package com.valnora.sunshine.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.actview.BuyLimitGoodsDetailsActivity;
import com.valnora.sunshine.actview.GoodsEvaluateListActivity;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BuyLimitGoodsDetailsActivityTest {
    /**
     * The server returned by TestBackend.start. Tests edit its store before opening a screen so
     * that the screen reads the changed seed.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before the screen is built: it reloads the seed and clears the BroadcastManager
        // singleton, so earlier screens do not hear this test's broadcasts.
        server = TestBackend.start();
        // The screen reads this user id; the chat link checked in serviceLinkOpensChat carries it
        // as "uid/1".
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        // DialogHelper is a singleton that outlives each activity, so whatever dialog it holds is
        // closed here before the next test starts.
        DialogHelper.getInstance().close();
    }

    /**
     * Builds the screen through setup (create, start, resume) with the goods id as its only extra.
     * It returns only after the detail answer has been bound, so callers can tap at once.
     */
    private BuyLimitGoodsDetailsActivity open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyLimitGoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        final BuyLimitGoodsDetailsActivity activity =
                Robolectric.buildActivity(BuyLimitGoodsDetailsActivity.class, intent).setup().get();
        // The answer is handled off the main thread. waitFor idles the main looper every 20 ms and
        // fails after 10 seconds if the name is still empty.
        TestBackend.waitFor(() -> TestBackend.text(activity, R.id.tv_goods_name).length() > 0);
        return activity;
    }

    /**
     * The cast is unchecked because the "goods" extra is read back as a plain Serializable.
     */
    @SuppressWarnings("unchecked")
    private static CarListBean.GoodsBean orderedGoods(Intent order) {
        // Takes the first goods line of the first group in the order intent's list. This throws if
        // either list is empty, which would mean the order carried no goods.
        return ((ArrayList<CarListBean.InfoBean>) order.getSerializableExtra("goods")).get(0).getGoods().get(0);
    }

    @Test
    public void runningSaleShowsDetailsAndCountdown() throws Exception {
        // Goods 4 is seeded in a slot that is already running, so buy is enabled from the start
        // and the label reads as a countdown to the end.
        final BuyLimitGoodsDetailsActivity activity = open("4");
        assertEquals("农家百花蜂蜜", TestBackend.text(activity, R.id.tv_goods_name));
        assertEquals("28.00", TestBackend.text(activity, R.id.shopdetail_price));
        assertEquals("已售：35", TestBackend.text(activity, R.id.shopdetail_numsold));
        assertEquals("距离结束仅剩", TestBackend.text(activity, R.id.tv_body_des2));
        TextView buy = activity.findViewById(R.id.buy_now);
        assertTrue(buy.isEnabled());
        assertEquals("立即抢购", buy.getText().toString());
        // The countdown row is waited for instead of asserted right away because it only becomes
        // visible after the looper has run.
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_time_over).getVisibility() == View.VISIBLE);
        assertEquals("1", TestBackend.text(activity, R.id.shopdetail_time_over1));
    }

    @Test
    public void saleStartingEnablesBuy() throws Exception {
        // Moves slot 2's start so that it lies just ahead of now. Goods 6 then opens with buy
        // disabled, and it must turn enabled within waitFor's 10 second limit.
        server.store().find("rush_times", "time_id", "2").put("start_offset", "2");
        final BuyLimitGoodsDetailsActivity activity = open("6");
        final TextView buy = activity.findViewById(R.id.buy_now);
        assertFalse(buy.isEnabled());
        assertEquals("活动未开始", buy.getText().toString());
        // Each pass of waitFor idles the main looper, which lets the screen's timed callbacks run
        // until the start time has passed.
        TestBackend.waitFor(() -> buy.isEnabled());
        assertEquals("立即抢购", buy.getText().toString());
        assertEquals("距离结束仅剩", TestBackend.text(activity, R.id.tv_body_des2));
    }

    @Test
    public void buyWithSpecOpensOrderAtSpecPrice() throws Exception {
        // Goods 3 has specs, so buy opens the spec dialog instead of an order. Choosing item 0 of
        // group 0 changes the price to ¥19.90 once the answer arrives, and only then is sure
        // tapped.
        BuyLimitGoodsDetailsActivity activity = open("3");
        activity.findViewById(R.id.buy_now).performClick();
        Dialog gg = ShadowDialog.getLatestDialog();
        GoodsDetailsActivityTest.chooseSpec(gg, 0, 0);
        final TextView price = gg.findViewById(R.id.tv_price);
        TestBackend.waitFor(() -> "¥19.90".equals(price.getText().toString()));
        gg.findViewById(R.id.tv_sure).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNewOrderActivity.class.getName(), order.getComponent().getClassName());
        // Flash-sale orders carry shop_type "4". The plain goods screen passes "0" and the
        // preferred screen "3".
        assertEquals("4", order.getStringExtra("shop_type"));
        assertEquals("301", orderedGoods(order).getKey());
        assertEquals("19.90", orderedGoods(order).getPrice());
    }

    @Test
    public void buyWithoutSpecOpensOrder() throws Exception {
        // Goods 4 has no specs, so the tap on buy starts the order straight away at the sale
        // price, with no dialog.
        BuyLimitGoodsDetailsActivity activity = open("4");
        activity.findViewById(R.id.buy_now).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("4", order.getStringExtra("shop_type"));
        assertEquals("4", orderedGoods(order).getGoods_id());
        assertEquals("28.00", orderedGoods(order).getPrice());
    }

    @Test
    public void serviceLinkOpensChat() throws Exception {
        BuyLimitGoodsDetailsActivity activity = open("3");
        activity.findViewById(R.id.tv_kefu).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        // The link is built from the seeded service seat, the user id "1" from setUp and the goods
        // id 3.
        assertEquals("http://chat.example/chat/m/kf2001/uid/1/gid/3/goods_type/1", intent.getStringExtra("content"));
    }

    @Test
    public void evaluationsLinkOpensList() throws Exception {
        BuyLimitGoodsDetailsActivity activity = open("3");
        activity.findViewById(R.id.ll_evaluate_body).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsEvaluateListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("goods_id"));
    }

    @Test
    public void slideTapOpensPreview() throws Exception {
        BuyLimitGoodsDetailsActivity activity = open("3");
        // The banner is given an exact 480 by 480 layout before it is searched, so that its slide
        // views are bound and one of them has a click listener.
        RelativeLayout banner = activity.findViewById(R.id.rl_banner);
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 480);
        firstClickable(banner).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<Image> images = intent.getParcelableArrayListExtra("preview_images");
        assertEquals(2, images.size());
        // The image base points at the stub server's origin followed by "img" (set in
        // TestBackend.start), hence the path suffix.
        assertTrue(images.get(0).getPath().endsWith("img/goods3_1.png"));
    }

    @Test
    public void finishBroadcastClosesScreen() throws Exception {
        BuyLimitGoodsDetailsActivity activity = open("4");
        // The screen finishes when it hears this action through the app's BroadcastManager;
        // isFinishing is polled because delivery goes through the looper.
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.finish.goods_details");
        TestBackend.waitFor(activity::isFinishing);
    }

    @Test
    public void leavingStopsTheCountdown() throws Exception {
        // The controller is kept, unlike in open, so that the test can destroy the activity
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyLimitGoodsDetailsActivity.class);
        ActivityController<BuyLimitGoodsDetailsActivity> controller =
                Robolectric.buildActivity(BuyLimitGoodsDetailsActivity.class, intent.putExtra("goods_id", "4")).setup();
        BuyLimitGoodsDetailsActivity activity = controller.get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_time_over).getVisibility() == View.VISIBLE);
        controller.destroy();
        // Runs anything already posted before the baseline text is read, so the reading is not
        // taken mid-update.
        shadowOf(Looper.getMainLooper()).idle();
        String left = TestBackend.text(activity, R.id.shopdetail_time_over3);
        // Leaves 2.5 seconds in which a countdown still running would post a tick; the next idle
        // would run it and change the text.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, TestBackend.text(activity, R.id.shopdetail_time_over3));
    }

    @Test
    public void tapsBeforeTheDetailsDoNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyLimitGoodsDetailsActivity.class);
        // Goods 99 is not in the seed, so the server answers with an error toast and no details
        // are ever bound.
        BuyLimitGoodsDetailsActivity activity =
                Robolectric.buildActivity(BuyLimitGoodsDetailsActivity.class, intent.putExtra("goods_id", "99")).setup().get();
        TestBackend.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_kefu).performClick();
        activity.findViewById(R.id.buy_now).performClick();
        // Neither the service tap nor the buy tap starts a screen when no details have loaded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the view itself if it has click listeners, else the first
     * match among its children in order, else null. For example, a banner without a listener whose
     * second child holds the slide with a listener returns that slide.
     */
    static View firstClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
