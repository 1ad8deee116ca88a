/*
 * Tests the shop screen against a stub backend: first load, sort tabs, the price filter dialog,
 * paging and navigation. open() waits for both the goods list and the banner, and openToTheEnd
 * also waits for any page load to finish, so a late page cannot overwrite a sorted or filtered
 * list. The seeded store holds six goods, and tests either keep that set or add rows to it.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.OptShopActivity;
import com.valnora.sunshine.actview.OptShopSearchHistoryActivity;
import com.valnora.sunshine.adapter.HomePageGoodsListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OptShopActivityTest {
    private BackendServer server;
    private OptShopActivity activity;
    private RecyclerView list;
    private HomePageGoodsListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(OptShopActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        adapter = (HomePageGoodsListAdapter) list.getAdapter();
        // The banner fills in separately from the goods, so its single slider child is awaited
        // too.
        final RelativeLayout banner = activity.findViewById(R.id.rl_banner);
        TestBackend.waitFor(() -> adapter.getData().size() > 0 && banner.getChildCount() == 1);
    }

    /**
     * Used before sorting, so a page load still in progress cannot replace the sorted results.
     */
    private void openToTheEnd() throws Exception {
        open();
        TestBackend.waitForLoadEnd(list);
    }

    @Test
    public void loadShowsTheBannerAndTheGoods() throws Exception {
        open();
        assertEquals(6, adapter.getData().size());
        assertEquals("有机小米", adapter.getData().get(0).getTitle());
        // The price is kept as the raw string the backend returns.
        assertEquals("2580", adapter.getData().get(0).getMall_price());
    }

    @Test
    public void sortTabsAndThePriceFilterReload() throws Exception {
        openToTheEnd();
        // This sort tab brings a different good to the top.
        activity.findViewById(R.id.tv_body2).performClick();
        TestBackend.waitFor(() -> "高山红富士苹果".equals(adapter.getData().get(0).getTitle()));
        // The same tab is tapped twice, and each tap puts a different good first, so repeated taps
        // change the order.
        activity.findViewById(R.id.ll_body3).performClick();
        TestBackend.waitFor(() -> "农家土鸡蛋 30枚".equals(adapter.getData().get(0).getTitle()));
        activity.findViewById(R.id.ll_body3).performClick();
        TestBackend.waitFor(() -> "手工红薯粉条".equals(adapter.getData().get(0).getTitle()));
        activity.findViewById(R.id.tv_body4).performClick();
        // The filter dialog is kept in a variable, because the reset step below reuses it.
        Dialog opt = ShadowDialog.getLatestDialog();
        ((EditText) opt.findViewById(R.id.et_price_di)).setText("20");
        ((EditText) opt.findViewById(R.id.et_price_gao)).setText("30");
        opt.findViewById(R.id.tv_yes).performClick();
        // A price range of 20 to 30 leaves 3 goods, with "有机小米" first.
        TestBackend.waitFor(() -> adapter.getData().size() == 3);
        assertEquals("有机小米", adapter.getData().get(0).getTitle());
        activity.findViewById(R.id.tv_body4).performClick();
        // Reset is tapped through the dialog reference taken earlier, so this step relies on the
        // second tap showing the same dialog; it brings back all 6 goods.
        opt.findViewById(R.id.tv_reset).performClick();
        TestBackend.waitFor(() -> adapter.getData().size() == 6);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Six rows are added to the 6 seeded goods, for 12 in all; the first page holds 10.
        for (int i = 0; i < 6; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", "5");
            row.put("cate_id", "11");
            server.store().table("opt_shop_goods").add(row);
        }
        open();
        // The check runs right after open(), which expects the first page to arrive whole as 10
        // rows.
        assertEquals(10, adapter.getData().size());
        TestBackend.layout(list);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
    }

    @Test
    public void goodsSearchAndBackNavigate() throws Exception {
        open();
        TestBackend.layout(list);
        // The third row opens goods "3".
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("goods_id"));
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(OptShopSearchHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_body_left).performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
