/*
 * Checks the red packet screens against the stub backend: the incoming and outgoing packet lists
 * with their totals, grabbing packets from the map list, wallet credits, and the place picker that
 * decides which packets are listed. setUp starts the backend and stores user 1 without opening any
 * screen, so each test builds the activities it needs. Tests follow the app through adapters,
 * toasts and the intents it starts, and they check what was written to the store. tearDown closes
 * what the DialogHelper instance still holds.
 */
package com.valnora.sunshine.quanzi;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MyRedPacketActivity;
import com.valnora.sunshine.actview.MyWalletActivity;
import com.valnora.sunshine.actview.PostDetailsActivity;
import com.valnora.sunshine.actview.RedPacketMapActivity;
import com.valnora.sunshine.actview.RedPacketMapLocationActivity;
import com.valnora.sunshine.actview.RedPacketShareEarnListActivity;
import com.valnora.sunshine.adapter.MyRedPacketInListAdapter;
import com.valnora.sunshine.adapter.MyRedPacketOutListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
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

    @Test
    public void myRedPacketsShowTheTotalsAndBothListsWithPaging() throws Exception {
        // Adds a copy of post 2 as a new row, with post_id cleared before the keyed insert. This
        // gives user 1 a second entry in the incoming list.
        JSONObject p = JSONObject.parseObject(server.store().find("posts", "post_id", "2").toJSONString());
        p.put("post_id", "");
        server.store().insert("posts", "post_id", p);
        MyRedPacketActivity a = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        RecyclerView in = a.findViewById(R.id.recyclerView_in);
        MyRedPacketInListAdapter inAdapter = (MyRedPacketInListAdapter) in.getAdapter();
        // The incoming list and the totals load separately, so the wait covers both: two incoming
        // rows and a filled-in paid-out amount.
        TestBackend.waitFor(() -> inAdapter.getData().size() == 2 && text(a, R.id.tv_out_money).length() > 0);
        assertEquals("4.00", text(a, R.id.tv_in_money));
        assertEquals("37.00", text(a, R.id.tv_out_money));
        assertEquals("8", inAdapter.getData().get(0).getPost_id());
        // A screen one row high binds no footer, so no next page is asked for before the tab switch.
        in.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(60, android.view.View.MeasureSpec.EXACTLY));
        // A screen 60 px high binds only row 0, so the click below reaches that row without paging
        // kicking in.
        in.layout(0, 0, 1080, 60);
        in.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", details.getStringExtra("post_id"));

        // tv_pay switches to the outgoing list. Its first page holds five packets, and laying it
        // out fetches the sixth, post 1, as the second page.
        a.findViewById(R.id.tv_pay).performClick();
        RecyclerView out = a.findViewById(R.id.recyclerView_out);
        MyRedPacketOutListAdapter outAdapter = (MyRedPacketOutListAdapter) out.getAdapter();
        TestBackend.waitFor(() -> outAdapter.getData().size() == 5);
        TestBackend.layout(out);
        TestBackend.waitFor(() -> outAdapter.getData().size() == 6);
        assertEquals("1", outAdapter.getData().get(5).getPost_id());
        // Post 9 led the outgoing list. After it is deleted, onRefresh replaces the list with a
        // new first page, five rows led by post 6, instead of adding to it.
        server.store().delete("posts", "post_id", "9");
        a.onRefresh();
        TestBackend.waitFor(() -> outAdapter.getData().size() == 5 && "6".equals(outAdapter.getData().get(0).getPost_id()));
    }

    @Test
    public void theMapListsPacketsAroundThePlaceAndAGrabIsCountedOnce() throws Exception {
        RedPacketMapActivity map = Robolectric.buildActivity(RedPacketMapActivity.class).setup().get();
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        // Three packets are listed around the starting place. Grabbing the one in row 1 drops the
        // list to two rows and opens post 4 with isFirstIn set.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("恭喜您领取到2.00元", ShadowToast.getTextOfLatestToast());
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals("4", details.getStringExtra("post_id"));
        assertTrue(details.getBooleanExtra("isFirstIn", false));

        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The second grab completes asynchronously, so the test waits for the next started
        // activity instead of reading it at once.
        Intent second = TestBackend.waitForNext(map);
        assertEquals("6", second.getStringExtra("post_id"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜您领取到2.00"));
        TestBackend.layout(rv);
        // Post 6 is still in row 0, and grabbing it a second time only gets the "already received"
        // toast. A single claim row for post 6 in the store shows the server counted the grab
        // once.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.waitFor(() -> "您已经领取过这个红包了".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> claims = server.store().filter("post_claims", "post_id", "6");
        assertEquals(1, claims.size());
    }

    @Test
    public void grabsAndAShareArePaidIntoTheWallet() throws Exception {
        // User 2 runs the same two grabs and then a share, and the wallet is expected to list
        // three entries totalling 4.50.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "2");
        RedPacketMapActivity map = Robolectric.buildActivity(RedPacketMapActivity.class).setup().get();
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.waitForNext(map);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.waitForNext(map);
        // Opens the share earnings screen for card id 1. Pressing its share button credits 0.50
        // according to the toast.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), RedPacketShareEarnListActivity.class).putExtra("id", "1");
        Robolectric.buildActivity(RedPacketShareEarnListActivity.class, card).setup().get().findViewById(R.id.tv_share).performClick();
        TestBackend.waitFor(() -> "分享成功，获得0.50元".equals(ShadowToast.getTextOfLatestToast()));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestBackend.waitFor(() -> text(wallet, R.id.tv_money_all).length() > 0);
        assertEquals("4.50", text(wallet, R.id.tv_money_all));
        assertEquals(3, ((RecyclerView) wallet.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void thePlacePickedInTheLocationScreenDecidesTheRedPackets() throws Exception {
        RedPacketMapActivity map = Robolectric.buildActivity(RedPacketMapActivity.class).setup().get();
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        map.findViewById(R.id.tv_select_city).performClick();
        // Keeps the request so that the picker's reply can be handed back to the map screen
        // through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        RedPacketMapLocationActivity place = Robolectric.buildActivity(RedPacketMapLocationActivity.class, request.intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        place.findViewById(R.id.tv_select_city).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView provinces = dialog.findViewById(R.id.lv_province);
        // Picks the province at list position 1. After confirming, the picker shows 江苏省南京市玄武区 as
        // the place.
        provinces.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.tv_yes).performClick();
        assertEquals("江苏省南京市玄武区", text(place, R.id.tv_select_city));
        // tv_select_2 sets the range type that comes back as back_type 4. The place comes back
        // with adcode 320102.
        place.findViewById(R.id.tv_select_2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        place.findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        Intent result = shadowOf(place).getResultIntent();
        assertEquals("320102", result.getStringExtra("back_adcode"));
        assertEquals("4", result.getStringExtra("back_type"));
        // Delivering the result makes the map screen show the picked place and reload its list,
        // which now has two packets.
        shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestBackend.waitFor(() -> "江苏省南京市玄武区".equals(text(map, R.id.tv_select_city)) && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aPlaceWithoutAnAddressIsRefusedAndBackAsksFirst() throws Exception {
        // Starts the picker at a Hangzhou point with type 0, without going through the map screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketMapLocationActivity.class);
        intent.putExtra("addr", "杭州");
        intent.putExtra("lat", "30.2595");
        intent.putExtra("lng", "120.1302");
        intent.putExtra("type", "0");
        RedPacketMapLocationActivity place = Robolectric.buildActivity(RedPacketMapLocationActivity.class, intent).setup().get();
        MapView mapView = place.findViewById(R.id.bmapView);
        // Moving the map to a new point makes the screen look up an address there. The failure
        // toast shows that the lookup for this point gave none.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(10, 10), 16));
        TestBackend.waitFor(() -> "获取地址失败，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        // Since the range changed, going back asks whether to submit. Answering no finishes the
        // screen with RESULT_CANCELED.
        place.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("范围已修改，是否提交？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_no).performClick();
        assertTrue(place.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(place).getResultCode());
    }
}
