/*
 * Robolectric tests for the preferred goods detail screen. Here buying gives a saving and sharing
 * to a WeChat contact adds the goods to the user's small shop, unless the screen was opened with
 * the fromShop flag. open adds that flag only when asked and waits for the goods name. Tests check
 * the button labels, the view counter, the order intent (shop_type "3"), the small_shop_goods
 * table on the stub server, and that taps do nothing before the details load.
 */
package com.valnora.sunshine.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.actview.GoodsEvaluateListActivity;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.actview.PreferredGoodsDetailsActivity;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PreferredGoodsDetailsActivityTest {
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

    private PreferredGoodsDetailsActivity open(String goodsId, boolean fromShop) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferredGoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        // The extra is left out entirely, not set to false, when the screen is not opened from a
        // shop.
        if (fromShop) {
            intent.putExtra("fromShop", true);
        }
        final PreferredGoodsDetailsActivity activity =
                Robolectric.buildActivity(PreferredGoodsDetailsActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> TestBackend.text(activity, R.id.tv_goods_name).length() > 0);
        return activity;
    }

    @Test
    public void loadShowsDetailsAndShareButtons() throws Exception {
        // For goods 1 the seed yields a saving and a share reward of 2.00 each, shown on the two
        // buttons.
        PreferredGoodsDetailsActivity activity = open("1", false);
        assertEquals("¥25.80", TestBackend.text(activity, R.id.tv_goods_price));
        assertEquals("库存：200", TestBackend.text(activity, R.id.shopdetail_num));
        assertEquals("浏览量：1", TestBackend.text(activity, R.id.shopdetail_view));
        assertEquals("购买省2.00元", TestBackend.text(activity, R.id.buy_now));
        assertEquals("分享赚2.00元", TestBackend.text(activity, R.id.share_now));

        // Opening the same goods a second time in one test shows 浏览量：2, so the count the server
        // returns rises by one for each detail request.
        PreferredGoodsDetailsActivity fromShop = open("1", true);
        // When opened from a shop, buy shows a plain label and the share button is hidden.
        assertEquals("立即购买", TestBackend.text(fromShop, R.id.buy_now));
        assertEquals(View.GONE, fromShop.findViewById(R.id.share_now).getVisibility());
        assertEquals("浏览量：2", TestBackend.text(fromShop, R.id.shopdetail_view));
    }

    @Test
    public void buyOpensOrderAsShareGoods() throws Exception {
        PreferredGoodsDetailsActivity activity = open("2", false);
        activity.findViewById(R.id.buy_now).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsNewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("shop_type"));
    }

    @Test
    public void shareToWechatAddsGoodsToShop() throws Exception {
        PreferredGoodsDetailsActivity activity = open("2", false);
        activity.findViewById(R.id.share_now).performClick();
        // The share dialog appears only after the looper has run, so the test polls for it before
        // reading it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogShare);
        Dialog share = ShadowDialog.getLatestDialog();
        // Tapping the contact target closes the dialog at once. The shop row is then polled on the
        // server, because the request runs in the background.
        share.findViewById(R.id.tv_wx_friend).performClick();
        assertTrue(!share.isShowing());
        TestBackend.waitFor(() -> server.store().table("small_shop_goods").stream().anyMatch(r ->
                "1".equals(r.getString("user_id")) && "2".equals(r.getString("goods_id"))));
    }

    @Test
    public void specChangeShowsItsPrice() throws Exception {
        PreferredGoodsDetailsActivity activity = open("1", false);
        activity.findViewById(R.id.buy_now).performClick();
        Dialog gg = ShadowDialog.getLatestDialog();
        // The same spec pair as in GoodsDetailsActivityTest: item 1 of group 0 gives ¥59.00, and
        // one add tap gives a count of 2. The order, though, carries shop_type "3".
        GoodsDetailsActivityTest.chooseSpec(gg, 0, 1);
        final TextView price = gg.findViewById(R.id.tv_price);
        TestBackend.waitFor(() -> "¥59.00".equals(price.getText().toString()));
        gg.findViewById(R.id.tv_num_add).performClick();
        gg.findViewById(R.id.tv_sure).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", order.getStringExtra("shop_type"));
        @SuppressWarnings("unchecked")
        ArrayList<CarListBean.InfoBean> goods = (ArrayList<CarListBean.InfoBean>) order.getSerializableExtra("goods");
        assertEquals("2", goods.get(0).getGoods().get(0).getNumber());
    }

    @Test
    public void tapsBeforeTheDetailsArriveAreIgnored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferredGoodsDetailsActivity.class);
        // Goods 999 is unknown, so any toast marks that the failed answer has been handled before
        // the taps are tried.
        PreferredGoodsDetailsActivity activity = Robolectric.buildActivity(PreferredGoodsDetailsActivity.class,
                intent.putExtra("goods_id", "999")).setup().get();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        activity.findViewById(R.id.tv_kefu).performClick();
        activity.findViewById(R.id.buy_now).performClick();
        activity.findViewById(R.id.share_now).performClick();
        // None of the three buttons starts a screen without loaded details.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void slideTapOpensPreview() throws Exception {
        PreferredGoodsDetailsActivity activity = open("1", false);
        // The banner is laid out at an exact size before firstClickable searches it for a slide
        // with a listener.
        RelativeLayout banner = activity.findViewById(R.id.rl_banner);
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 480);
        BuyLimitGoodsDetailsActivityTest.firstClickable(banner).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing "page" extra fail the check instead of passing as 0.
        assertEquals(0, intent.getIntExtra("page", -1));
    }

    @Test
    public void serviceWithoutSeatSaysSo() throws Exception {
        // Goods 2 has no service seat in the seed. The toast is checked right after the tap, with
        // no wait.
        PreferredGoodsDetailsActivity activity = open("2", false);
        activity.findViewById(R.id.tv_kefu).performClick();
        assertEquals("暂无客服坐席", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationsLinkOpensList() throws Exception {
        PreferredGoodsDetailsActivity activity = open("2", false);
        activity.findViewById(R.id.ll_evaluate_body).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsEvaluateListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("goods_id"));
    }

    @Test
    public void finishBroadcastClosesScreen() throws Exception {
        PreferredGoodsDetailsActivity activity = open("2", false);
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.finish.goods_details");
        TestBackend.waitFor(activity::isFinishing);
    }
}
