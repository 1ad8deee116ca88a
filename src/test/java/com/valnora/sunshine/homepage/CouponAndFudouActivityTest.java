/*
 * Robolectric tests for taking coupons and for the points area, both against the stub backend.
 * openCoupons builds the coupon screen, waits for its two coupons and lays out the list so take
 * can click a row's button; the three coupon fields hold that screen for the two coupon tests. The
 * points test seeds ten goods and works out the expected points text from the stored logs. It
 * checks paging, then adds a log and sends the screen's update broadcast to see the points reload.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.CouponCollectionListActivity;
import com.valnora.sunshine.actview.FudouAreaActivity;
import com.valnora.sunshine.adapter.CouponCollectionListAdapter;
import com.valnora.sunshine.adapter.FudouAreaGoodsListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CouponAndFudouActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    /**
     * Set by openCoupons, which the take helper and the coupon tests need called first.
     */
    private CouponCollectionListActivity coupons;
    private CouponCollectionListAdapter couponAdapter;
    private RecyclerView couponList;

    private void openCoupons() throws Exception {
        coupons = Robolectric.buildActivity(CouponCollectionListActivity.class).setup().get();
        couponList = coupons.findViewById(R.id.recyclerView);
        couponAdapter = (CouponCollectionListAdapter) couponList.getAdapter();
        // Two seeded coupons; the layout afterwards creates their row views, without which take
        // has no child to click.
        TestBackend.waitFor(() -> couponAdapter.getData().size() == 2);
        TestBackend.layout(couponList);
    }

    /**
     * Clicks the take button inside the row view at this position.
     */
    private void take(int row) {
        couponList.getChildAt(row).findViewById(R.id.tv_take).performClick();
    }

    @Test
    public void couponsLoadAndATakenCouponIsTheUsers() throws Exception {
        openCoupons();
        assertEquals("满30减3", couponAdapter.getData().get(0).getTitle());
        take(0);
        // Once taken, the row's status turns "1" in the adapter, while the stored user coupon for
        // template 1 belongs to user "1" with status "0".
        TestBackend.waitFor(() -> "1".equals(couponAdapter.getData().get(0).getStatus()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        JSONObject taken = server.store().find("user_coupons", "tpl_id", "1");
        assertEquals("1", Store.str(taken, "user_id"));
        assertEquals("0", Store.str(taken, "status"));
    }

    @Test
    public void aCouponTakenOnceCannotBeTakenAgain() throws Exception {
        openCoupons();
        take(1);
        TestBackend.waitFor(() -> "1".equals(couponAdapter.getData().get(1).getStatus()));
        // Lays the list out again after the status change so the row is rebound before the second
        // click.
        TestBackend.layout(couponList);
        take(1);
        TestBackend.waitFor(() -> "您已经领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The repeated take gives the already-taken toast and adds no second row for template 2.
        assertEquals(1, server.store().filter("user_coupons", "tpl_id", "2").size());
    }

    @Test
    public void fudouAreaShowsPointsPagesGoodsAndReloadsAfterSigning() throws Exception {
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", "2" + i);
            row.put("title", "兑换品" + i);
            row.put("integral", "50");
            server.store().table("fudou_goods").add(row);
        }
        ActivityController<FudouAreaActivity> controller = Robolectric.buildActivity(FudouAreaActivity.class).setup();
        FudouAreaActivity activity = controller.get();
        TextView points = activity.findViewById(R.id.tv_integral);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        FudouAreaGoodsListAdapter adapter = (FudouAreaGoodsListAdapter) list.getAdapter();
        int sum = 0;
        // The expected points are the sum of the "integral" values of user 1's stored logs; the
        // check after the broadcast expects that sum plus the 10 added below.
        for (JSONObject log : server.store().filter("integral_logs", "user_id", "1")) {
            sum += Store.number(Store.str(log, "integral"));
        }
        final String before = "我的福豆：" + sum;
        final String after = "我的福豆：" + (sum + 10);
        TestBackend.waitFor(() -> adapter.getData().size() == 10 && before.equals(points.getText().toString()));
        // Index 0 holds "福豆兑换 农家米醋", not one of the ten added goods.
        assertEquals("福豆兑换 农家米醋", adapter.getData().get(0).getTitle());
        TestBackend.layout(list);
        // Laying out reaches the end of the list, and the next page brings it to 12 rows.
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        // Waiting for the load to end leaves no page request pending when the points are reloaded.
        TestBackend.waitForLoadEnd(list);
        JSONObject log = new JSONObject();
        log.put("user_id", "1");
        log.put("integral", "10");
        server.store().table("integral_logs").add(log);
        // The update broadcast makes the screen ask the backend for points again, so the new
        // 10-point log must appear in the label.
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.updata.Fudou_area");
        TestBackend.waitFor(() -> after.equals(points.getText().toString()));
        // Ends the activity through its controller before the test finishes.
        controller.destroy();
    }
}
