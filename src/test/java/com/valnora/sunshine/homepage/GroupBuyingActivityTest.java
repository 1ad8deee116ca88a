/*
 * Drives the group-buying list and goods-details screens under Robolectric against a stub backend,
 * then checks both what the screens show and the rows the backend's store ends up holding. Each
 * test first starts the backend and saves user id "1" in shared preferences, so every screen runs
 * as that user. openDetails must run before joinGroup, because joinGroup reads the details field
 * it sets. A join goes through joinGroup and then submit: tap the open group, pick a spec in the
 * dialog, confirm, then build the order screen from the captured intent and submit it.
 */
package com.valnora.sunshine.homepage;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.actview.GroupBuyingGoodsDetailsActivity;
import com.valnora.sunshine.actview.GroupBuyingListActivity;
import com.valnora.sunshine.adapter.GroupBuyingListAdapter;
import com.valnora.sunshine.adapter.ShopGroupBuyingPintuanAdapter;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingActivityTest {
    /**
     * Started fresh in setUp; tests seed tables before opening a screen and read them back after a
     * submit.
     */
    private BackendServer server;
    /**
     * Set only by openDetails, so joinGroup and the tests that read it must call openDetails
     * first.
     */
    private GroupBuyingGoodsDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Saved before any activity is built; the later check that a new group's user_id is "1"
        // depends on this value.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        // DialogHelper is a singleton, so closing it here keeps a dialog left open by one test
        // from reaching the next.
        DialogHelper.getInstance().close();
    }


    /**
     * Opens details for goods "1" and waits until the list holds exactly one open group and the
     * group price label is filled in.
     */
    private void openDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyingGoodsDetailsActivity.class);
        intent.putExtra("goods_id", "1");
        details = Robolectric.buildActivity(GroupBuyingGoodsDetailsActivity.class, intent).setup().get();
        final RecyclerView groups = details.findViewById(R.id.recyclerView);
        // Both conditions are awaited because the group list and the price header fill in
        // separately, and later taps need both.
        TestBackend.waitFor(() -> groups.getAdapter().getItemCount() == 1
                && "拼团价¥19.80".equals(text(details, R.id.tv_pintuan_price)));
    }

    /** Taps the only open group, then joins it with the second spec; answers the order screen's intent. */
    private Intent joinGroup() throws Exception {
        RecyclerView groups = details.findViewById(R.id.recyclerView);
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) on the next
        // line would return null without this call.
        TestBackend.layout(groups);
        groups.getChildAt(0).performClick();
        // One avatar in the faces row shows that the tapped group's members have loaded, which has
        // to happen before the join button is tapped.
        TestBackend.waitFor(() -> ((LinearLayout) details.findViewById(R.id.ll_faces)).getChildCount() == 1);
        details.findViewById(R.id.tv_join).performClick();
        // Tapping join shows the spec dialog, so the most recent dialog is the one to drive.
        Dialog gg = ShadowDialog.getLatestDialog();
        LinearLayout specs = gg.findViewById(R.id.ll_spec);
        ((LinearLayout) specs.getChildAt(1)).getChildAt(1).performClick();
        // The price changes to ¥53.00 once the second option of the second spec row is picked,
        // which shows the choice took effect before it is confirmed.
        TestBackend.waitFor(() -> "¥53.00".equals(text(gg.getWindow().getDecorView(), R.id.tv_price)));
        gg.findViewById(R.id.tv_sure).performClick();
        // Robolectric records activity starts instead of launching them, so the order screen's
        // intent is read back here and handed to submit.
        return shadowOf(details).getNextStartedActivity();
    }

    /**
     * Builds the order screen from the intent, waits until the pay-way buttons and the ¥59.00
     * total are shown, then taps submit; the total is expected as given and is not computed here.
     */
    private GoodsNewOrderActivity submit(Intent intent) throws Exception {
        GoodsNewOrderActivity order = Robolectric.buildActivity(GoodsNewOrderActivity.class, intent).setup().get();
        final RadioGroup ways = order.findViewById(R.id.rg_pay_way);
        TestBackend.waitFor(() -> ways.getChildCount() > 0 && "合计：¥59.00".equals(text(order, R.id.tv_total)));
        order.findViewById(R.id.tv_submit).performClick();
        return order;
    }

    @Test
    public void listShowsGroupGoodsPagesAndOpensDetails() throws Exception {
        // Ten rows are seeded for goods "4"; the first page holds 10 and the full list reaches 12,
        // so the store already holds 2 group goods.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", "4");
            row.put("reduce", "1.00");
            row.put("people", "2");
            server.store().table("pintuan_goods").add(row);
        }
        GroupBuyingListActivity activity = Robolectric.buildActivity(GroupBuyingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        GroupBuyingListAdapter adapter = (GroupBuyingListAdapter) list.getAdapter();
        // The first page stops at 10 rows, even though 12 are available.
        TestBackend.waitFor(() -> adapter.getData().size() == 10);
        assertEquals("有机小米", adapter.getData().get(0).getTitle());
        assertEquals("19.80", adapter.getData().get(0).getPintuan_price());
        // Laying the list out brings its end into view; the wait below expects this to load the
        // second page, for 12 rows in all.
        TestBackend.layout(list);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        // The second row is expected to open details for goods "4", the id that comes back in the
        // intent.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyingGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("goods_id"));
    }

    @Test
    public void detailsShowTheGoodsAndAllOpenGroups() throws Exception {
        openDetails();
        assertEquals("有机小米", text(details, R.id.tv_title));
        assertEquals("2人团", text(details, R.id.tv_people));
        // The "more" button opens a dialog that lists every open group; its list only exists once
        // the dialog is built, so the test waits for both.
        details.findViewById(R.id.tv_more).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The dialog shows the same single open group as the details screen.
        assertEquals(1, all.getAdapter().getItemCount());
    }

    @Test
    public void joiningAGroupPlacesAGroupOrderThatFillsIt() throws Exception {
        openDetails();
        Intent intent = joinGroup();
        // In this two-person group with one member so far, the label reads that one more person is
        // needed, and it is read before the order is placed.
        assertEquals("还差1人成团", text(details, R.id.tv_need));
        assertEquals(GoodsNewOrderActivity.class.getName(), intent.getComponent().getClassName());
        // shop_type "5" together with tuan_id "1" marks the order as a join of group 1, not a
        // plain purchase.
        assertEquals("5", intent.getStringExtra("shop_type"));
        assertEquals("1", intent.getStringExtra("tuan_id"));
        submit(intent);
        // Payment cannot finish in the test, so the unpaid-order toast is the expected end of a
        // submit; the order row is stored anyway.
        TestBackend.waitFor(() -> ShadowToast.showedToast("微信支付未完成，订单未支付"));
        JSONObject order = server.store().filter("orders", "tuan_id", "1").get(0);
        assertEquals("5", Store.str(order, "shop_type"));
        assertEquals("59.00", Store.str(order, "money"));
        // Group 1 reaches 2 members, which fills a two-person group.
        assertEquals(2, server.store().filter("pintuan_members", "tuan_id", "1").size());
    }

    @Test
    public void startingAGroupOpensANewOne() throws Exception {
        openDetails();
        // This button starts a new group, so the intent it produces carries no existing group to
        // join.
        details.findViewById(R.id.tv_buy_group).performClick();
        Dialog gg = ShadowDialog.getLatestDialog();
        ((LinearLayout) ((LinearLayout) gg.findViewById(R.id.ll_spec)).getChildAt(1)).getChildAt(1).performClick();
        TestBackend.waitFor(() -> "¥53.00".equals(text(gg.getWindow().getDecorView(), R.id.tv_price)));
        gg.findViewById(R.id.tv_sure).performClick();
        submit(shadowOf(details).getNextStartedActivity());
        // pintuan_tuans grows from 2 rows to 3, and the new row at index 2 belongs to user "1".
        TestBackend.waitFor(() -> server.store().table("pintuan_tuans").size() == 3);
        assertEquals("1", Store.str(server.store().table("pintuan_tuans").get(2), "user_id"));
    }

    @Test
    public void joiningAGroupTwiceIsRefused() throws Exception {
        // With the group size raised to 3, group 1 stays open after the first join, so the second
        // submit fails because the user already joined, not because the group is full.
        server.store().find("pintuan_goods", "goods_id", "1").put("people", "3");
        openDetails();
        Intent intent = joinGroup();
        submit(intent);
        TestBackend.waitFor(() -> ShadowToast.showedToast("微信支付未完成，订单未支付"));
        // The same intent is submitted a second time, so both orders target the same group.
        submit(intent);
        TestBackend.waitFor(() -> "您已参加该团".equals(ShadowToast.getTextOfLatestToast()));
        // The refused join adds no member, so the count stays at 2.
        assertTrue(server.store().filter("pintuan_members", "tuan_id", "1").size() == 2);
    }

    @Test
    public void reboundGroupRowsShowTheirOwnMemberAndState() throws Exception {
        openDetails();
        RecyclerView groups = details.findViewById(R.id.recyclerView);
        ShopGroupBuyingPintuanAdapter adapter = (ShopGroupBuyingPintuanAdapter) groups.getAdapter();
        // A row whose now_time equals its end_time is shown as a finished group.
        adapter.setData(new Gson().fromJson("{list:[{nickname:'甲',now_time:'100',end_time:'100'}]}",
                GroupBuyingGoodsDetailsListBean.class).getList(), 0);
        TestBackend.layout(groups);
        assertEquals("拼团成功", text(groups.getChildAt(0), R.id.tv_status));
        // Rebinding with a row whose end_time is later than now_time checks that the reused row
        // view shows the new status and name, not the old ones.
        adapter.setData(new Gson().fromJson("{list:[{nickname:'乙',now_time:'100',end_time:'200'}]}",
                GroupBuyingGoodsDetailsListBean.class).getList(), 1);
        TestBackend.layout(groups);
        assertEquals("去拼单", text(groups.getChildAt(0), R.id.tv_status));
        assertEquals("乙", text(groups.getChildAt(0), R.id.tv_name));
    }
}
