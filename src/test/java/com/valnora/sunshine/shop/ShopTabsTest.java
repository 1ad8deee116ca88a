/*
 * Drives the shop and cloud-store tabs of the main screen against a per-test stub backend as user
 * "1" with a set nickname. shop() builds MainActivity, selects the shop tab and waits until its
 * goods and tiles are loaded, and cloud() then switches tabs by broadcast and waits until both
 * cloud lists are filled and no loads are pending. tab() finds the visible fragment of a given
 * type, so hidden tabs count as absent. The controller is kept in a field so tearDown can destroy
 * the activity that each test built.
 */
package com.valnora.sunshine.shop;

import static com.valnora.sunshine.shop.Screens.started;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ApplicantEntityDcsApplyingActivity;
import com.valnora.sunshine.actview.ApplicantEntityDcsFailsActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.PreferredGoodsDetailsActivity;
import com.valnora.sunshine.actview.PreferredStoreCloudActivity;
import com.valnora.sunshine.actview.PreferredStoreMyHelpActivity;
import com.valnora.sunshine.actview.PreferredStoreMyShopActivity;
import com.valnora.sunshine.actview.PreferredStoreOrderListActivity;
import com.valnora.sunshine.actview.PreferredStoreProfitDetialsActivity;
import com.valnora.sunshine.actview.ShopCateListActivity;
import com.valnora.sunshine.actview.WithdrawalActivity;
import com.valnora.sunshine.actview.fragment.CloudStoreFragment;
import com.valnora.sunshine.actview.fragment.ShopFragment;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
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

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTabsTest {
    private BackendServer server;
    private MainActivity main;
    /**
     * Stays null in any test that never calls shop(), so tearDown has to check it before
     * destroying.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        // The cloud tab's header shows this nickname.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "nickname", "张大山");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        if (controller != null) {
            controller.destroy();
        }
    }

    private Fragment tab(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden fragments are skipped, so a tab that has been switched away returns null even
            // though the fragment manager still holds it.
            if (type.isInstance(f) && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private BaseQuickAdapter<?, ?> list(Fragment fragment, int id) {
        // getView is null until the fragment has created its view; the wait conditions check tab()
        // against null before calling this.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(id)).getAdapter();
    }

    /** The shop tab, once its goods are in. */
    private Fragment shop() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Selects the tab by its label and expects it to show a ShopFragment.
        TestBackend.tab(main, "分享吧", ShopFragment.class);
        // Waits for both the goods list and the first tile's label, since they come from separate
        // replies.
        TestBackend.waitFor(() -> tab(ShopFragment.class) != null && list(tab(ShopFragment.class), R.id.recyclerView).getData().size() > 0
                && text(tab(ShopFragment.class).getView(), R.id.tv_shop_1).length() > 0);
        return tab(ShopFragment.class);
    }

    private Fragment cloud() throws Exception {
        shop();
        // The main screen switches to the cloud-store tab when it receives this broadcast.
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.move_cloudstore");
        TestBackend.waitFor(() -> tab(CloudStoreFragment.class) != null && list(tab(CloudStoreFragment.class), R.id.recyclerView).getData().size() > 0
                && list(tab(CloudStoreFragment.class), R.id.recyclerView3).getData().size() > 0);
        Fragment f = tab(CloudStoreFragment.class);
        // Lays out the fragment so both lists bind rows, then waits for their load-more to end, so
        // each test starts with no request in flight.
        TestBackend.layout(f.getView());
        TestBackend.waitForLoadEnd(f.getView().findViewById(R.id.recyclerView));
        TestBackend.waitForLoadEnd(f.getView().findViewById(R.id.recyclerView3));
        return f;
    }

    private View row(Fragment fragment, int listId, int index) {
        RecyclerView list = fragment.getView().findViewById(listId);
        TestBackend.layout(list);
        return list.getChildAt(index);
    }

    @Test
    public void shopTabShowsTilesBannerAndGoods() throws Exception {
        Fragment f = shop();
        assertEquals("粮油", text(f.getView(), R.id.tv_shop_1));
        assertEquals("特产", text(f.getView(), R.id.tv_shop_4));
        assertEquals(1, ((ViewGroup) f.getView().findViewById(R.id.rl_banner)).getChildCount());
        assertEquals(6, list(f, R.id.recyclerView).getData().size());
    }

    @Test
    public void tileOpensItsCategoryAndGoodsOpenDetails() throws Exception {
        Fragment f = shop();
        f.getView().findViewById(R.id.ll_shop_3).performClick();
        Intent cate = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopCateListActivity.class.getName(), cate.getComponent().getClassName());
        // The third tile passes its own category id and name, read from the loaded tiles.
        assertEquals("3", cate.getStringExtra("cate_id"));
        assertEquals("水果", cate.getStringExtra("cate_name"));
        // Clicking the list's second child opens goods "1" with the fromShop flag set.
        row(f, R.id.recyclerView, 1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PreferredGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("goods_id"));
        assertTrue(details.getBooleanExtra("fromShop", false));

        // Reuses the captured intent, so the category screen opens with the extras the tile sent;
        // it lists 2 goods.
        ShopCateListActivity activity = Robolectric.buildActivity(ShopCateListActivity.class, cate).setup().get();
        final RecyclerView goods = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 2);
        assertEquals("水果", text(activity, R.id.text_title));
        TestBackend.waitForLoadEnd(goods);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        Screens.pull(swipe);
        // Waits for the spinner that pull() turned on to be turned off, meaning the reload reply
        // has been handled.
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        TestBackend.layout(goods);
        assertEquals(1, ((ViewGroup) ((ViewGroup) goods.getChildAt(0)).getChildAt(0)).getChildCount());
    }

    @Test
    public void shopTabPullsAndPagesPastTheFirstPage() throws Exception {
        // Adds six goods in category 4 to the six already stored: 12 in all, 10 on the first page.
        for (int i = 0; i < 6; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", String.valueOf(i + 1));
            row.put("cate_id", "4");
            server.store().table("shop_goods").add(row);
        }
        Fragment f = shop();
        final BaseQuickAdapter<?, ?> adapter = list(f, R.id.recyclerView);
        assertEquals(10, adapter.getData().size());
        // Waiting for load-more to end brings the list to all 12 rows.
        TestBackend.waitForLoadEnd(f.getView().findViewById(R.id.recyclerView));
        assertEquals(12, adapter.getData().size());
        server.store().table("shop_goods").remove(0);
        Screens.pull(f.getView().findViewById(R.id.swipeRefreshLayout));
        // After one row is removed 11 remain, and a pull reloads only the first page of 10 and
        // clears the spinner.
        TestBackend.waitFor(() -> adapter.getData().size() == 10
                && !((SwipeRefreshLayout) f.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // A refresh must not add a second banner.
        assertEquals(1, ((ViewGroup) f.getView().findViewById(R.id.rl_banner)).getChildCount());
    }

    @Test
    public void broadcastsSwitchTabs() throws Exception {
        Fragment cloud = cloud();
        // Once the cloud tab is shown, the shop fragment is hidden, so tab() finds none.
        assertTrue(tab(ShopFragment.class) == null);
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.move_shop");
        // The move_shop broadcast switches back: the shop tab shows again and the cloud tab is
        // hidden.
        TestBackend.waitFor(() -> tab(ShopFragment.class) != null && cloud.isHidden());
    }

    @Test
    public void cloudTabShowsEarningsStoreGoodsAndApplications() throws Exception {
        Fragment f = cloud();
        assertEquals("6.50", text(f.getView(), R.id.tv_money));
        // 200.00 is the wallet balance stored for user "1".
        assertEquals("200.00", text(f.getView(), R.id.tv_money_tixian));
        assertEquals("张大山", text(f.getView(), R.id.tv_body_title));
        assertEquals(2, list(f, R.id.recyclerView).getData().size());
        // The stub holds 2 store goods and 3 applications for this user.
        assertEquals(3, list(f, R.id.recyclerView3).getData().size());
        assertEquals("申请中", text(row(f, R.id.recyclerView3, 0), R.id.tv_status));
    }

    @Test
    public void cloudTabPagesAndPulls() throws Exception {
        // Adds 10 rows for user "1", cycling goods ids 1 to 6; with the 2 stored rows that makes
        // the 12 that cloud() has fully loaded.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("user_id", "1");
            row.put("goods_id", String.valueOf(i % 6 + 1));
            server.store().table("small_shop_goods").add(row);
        }
        Fragment f = cloud();
        assertEquals(12, list(f, R.id.recyclerView).getData().size());
        server.store().table("small_shop_goods").clear();
        Screens.pull(f.getView().findViewById(R.id.swipeRefreshLayout));
        // After the table is cleared, a pull must empty the list rather than keep the old rows.
        TestBackend.waitFor(() -> list(f, R.id.recyclerView).getData().isEmpty());
    }

    @Test
    public void cloudHeaderOpensItsSixScreens() throws Exception {
        Fragment f = cloud();
        // Each id is paired by index with the screen it must start.
        int[] ids = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.tv_mingxi, R.id.tv_tixain};
        Class<?>[] screens = {PreferredStoreMyShopActivity.class, PreferredStoreMyHelpActivity.class,
                PreferredStoreOrderListActivity.class, PreferredStoreCloudActivity.class,
                PreferredStoreProfitDetialsActivity.class, WithdrawalActivity.class};
        for (int i = 0; i < ids.length; i++) {
            f.getView().findViewById(ids[i]).performClick();
            // started() takes the intent off the queue, so each click is checked only against the
            // intent it caused.
            assertEquals(screens[i].getName(), started(main));
        }
        row(f, R.id.recyclerView, 1).performClick();
        assertEquals(PreferredGoodsDetailsActivity.class.getName(), started(main));
    }

    @Test
    public void applicationRowsOpenApplyingOrFailed() throws Exception {
        Fragment f = cloud();
        row(f, R.id.recyclerView3, 0).performClick();
        Intent applying = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplicantEntityDcsApplyingActivity.class.getName(), applying.getComponent().getClassName());
        // The application row is passed as a serialized bean, and the applying screen shows its
        // phone number.
        assertEquals("阳光助残小铺", ((ApplicantEntityDcsListBean.ListData) applying.getSerializableExtra("data")).getName());
        ApplicantEntityDcsApplyingActivity shown = Robolectric.buildActivity(ApplicantEntityDcsApplyingActivity.class, applying).setup().get();
        assertEquals("13800000011", text(shown, R.id.tv_phone));

        row(f, R.id.recyclerView3, 1).performClick();
        Intent failed = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplicantEntityDcsFailsActivity.class.getName(), failed.getComponent().getClassName());
        ApplicantEntityDcsFailsActivity fails = Robolectric.buildActivity(ApplicantEntityDcsFailsActivity.class, failed).setup().get();
        // The failed-application screen shows the stored rejection reason.
        assertEquals("店铺照片不清晰，请重新上传", text(fails, R.id.tv_des));

        row(f, R.id.recyclerView3, 2).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void applicationPullAndBroadcastReloadTheApplications() throws Exception {
        Fragment f = cloud();
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeRefreshLayout3);
        // Each reload must shrink the applications by one: 3 to 2 after the pull, then 2 to 1
        // after the broadcast.
        server.store().table("dcs_applies").remove(0);
        Screens.pull(swipe);
        TestBackend.waitFor(() -> list(f, R.id.recyclerView3).getData().size() == 2 && !swipe.isRefreshing());
        // Waits for any pending load to end, so the broadcast's reload is the one counted.
        TestBackend.waitForLoadEnd(f.getView().findViewById(R.id.recyclerView3));
        server.store().table("dcs_applies").remove(0);
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.applicantentity_dcs");
        TestBackend.waitFor(() -> list(f, R.id.recyclerView3).getData().size() == 1);
    }

    @Test
    public void applicationBroadcastReloadsTheStore() throws Exception {
        Fragment f = cloud();
        JSONObject row = new JSONObject();
        row.put("id", "9");
        row.put("user_id", "1");
        row.put("goods_id", "4");
        server.store().table("small_shop_goods").add(row);
        // The application broadcast reloads the store goods too: 2 stored rows plus the one added
        // gives 3.
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.applicantentity_dcs");
        TestBackend.waitFor(() -> list(f, R.id.recyclerView).getData().size() == 3);
    }
}
