/*
 * Tests publishing a paid red packet in ReleaseInforMationActivity against the stub backend. A
 * test opens the screen as a chosen user, fills in text, amount and count, submits, picks a
 * payment way, and for balance payments enters the pay password. open waits for the four type
 * options the screen loads. submitAndChoose waits for the two payment ways before clicking one:
 * index 0 is WeChat and index 1 is balance payment, as the tests show. Results are checked in the
 * posts, orders and balances tables of the store.
 */
package com.valnora.sunshine.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.RedPacketMapLocationActivity;
import com.valnora.sunshine.actview.ReleaseInforMationActivity;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReleaseInforMationActivityTest {
    private BackendServer server;
    private ReleaseInforMationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void open(String me) throws Exception {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", me);
        activity = Robolectric.buildActivity(ReleaseInforMationActivity.class).setup().get();
        // Done before any typing, so the test doesn't act on the screen before its four type
        // options have loaded.
        TestBackend.waitFor(() -> ((LinearLayout) activity.findViewById(R.id.ll_type)).getChildCount() == 4);
    }

    private void fill(String details, String money, String num) {
        ((EditText) activity.findViewById(R.id.et_details)).setText(details);
        ((EditText) activity.findViewById(R.id.et_money)).setText(money);
        ((EditText) activity.findViewById(R.id.et_num)).setText(num);
    }

    /**
     * way is the child index in ll_pay_way. 0 leads to the WeChat path and 1 to the password path.
     */
    private void submitAndChoose(int way) throws Exception {
        activity.findViewById(R.id.tv_submit).performClick();
        LinearLayout ways = activity.findViewById(R.id.ll_pay_way);
        TestBackend.waitFor(() -> ways.getChildCount() == 2);
        ways.getChildAt(way).performClick();
    }

    @Test
    public void aPaidRedPacketWithAPictureAndAPlaceIsPublished() throws Exception {
        open("1");
        // The picture upload that follows depends on the screen having its token.
        TestBackend.waitForToken(activity);
        Gallery.putPicture("packet.png");
        activity.findViewById(R.id.tv_add_img).performClick();
        Gallery.pickFirst(activity);
        activity.findViewById(R.id.tv_address).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RedPacketMapLocationActivity.class.getName(), request.intent.getComponent().getClassName());
        // Stands in the reply the location screen would send back, with the address parts under
        // their back_ keys.
        Intent place = new Intent();
        place.putExtra("back_addr", "江苏省南京市玄武区");
        place.putExtra("back_lat", "32.0485");
        place.putExtra("back_lng", "118.7978");
        place.putExtra("back_type", "3");
        place.putExtra("back_prive_name", "江苏省");
        place.putExtra("back_city_name", "南京市");
        place.putExtra("back_area_name", "玄武区");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, place);
        assertEquals("江苏省南京市玄武区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        fill("南京老乡新年红包", "3", "3");
        submitAndChoose(1);
        // Choosing balance payment reveals tv_pay, and a wrong password (111111) is refused before
        // the right one goes through.
        TestBackend.waitFor(() -> activity.findViewById(R.id.tv_pay).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("111111");
        activity.findViewById(R.id.tv_pay).performClick();
        TestBackend.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        activity.findViewById(R.id.tv_pay).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = server.store().find("posts", "details", "南京老乡新年红包");
        assertEquals("南京市", post.getString("shi_name"));
        assertEquals("3", post.getString("type"));
        assertTrue(post.getString("photo").startsWith(server.origin() + "img/u"));
        // Order status 1 marks the paid order. The WeChat test below expects 0 for an order that
        // was never paid.
        assertEquals("1", server.store().find("orders", "post_id", post.getString("post_id")).getString("status"));
        // Paying 3 leaves 197.00 in user 1's balance.
        assertEquals("197.00", server.store().find("balances", "user_id", "1").getString("money"));
    }

    @Test
    public void weChatPayLeavesThePacketUnpublished() throws Exception {
        open("1");
        fill("微信付的红包", "2", "2");
        submitAndChoose(0);
        TestBackend.waitFor(() -> "微信支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The post row exists even though payment never finished, so the post is saved before
        // payment.
        JSONObject post = server.store().find("posts", "details", "微信付的红包");
        assertEquals("0", server.store().find("orders", "post_id", post.getString("post_id")).getString("status"));
    }

    @Test
    public void missingFieldsAndAMissingPayPasswordAreRefused() throws Exception {
        open("2");
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "请输入福利内容".equals(ShadowToast.getTextOfLatestToast()));
        fill("小红包", "", "1");
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "请输入红包金额".equals(ShadowToast.getTextOfLatestToast()));
        // 0.01 split into 2 packets comes to 0.005 each, which is below the 0.01 minimum per
        // packet.
        fill("小红包", "0.01", "2");
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "每个红包至少0.01元".equals(ShadowToast.getTextOfLatestToast()));
        fill("小红包", "1", "1");
        // User 2 has no pay password, so balance payment stops with a toast and tv_pay stays
        // hidden.
        submitAndChoose(1);
        TestBackend.waitFor(() -> "请先设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_pay).getVisibility());
    }
}
