/*
 * Runs the merchant screens under Robolectric against a stub backend that setUp starts fresh for
 * each test, acting as user "1" through the shared preference. Each test builds an activity,
 * clicks its views, polls with TestBackend.waitFor for the asynchronous server reply, and then
 * checks toasts, started intents, result codes or rows in the server's store. merchant() reads
 * merchant id 1 from that store into the intent that the detail and pay screens expect. tearDown
 * closes the shared DialogHelper, so a loading dialog left open by one test does not carry into
 * the next.
 */
package com.valnora.sunshine.shop;

import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.ApplicantEntityDcsApplyActivity;
import com.valnora.sunshine.actview.LocalMerchantsApplyLogoActivity;
import com.valnora.sunshine.actview.LocalMerchantsApplyMapLocationActivity;
import com.valnora.sunshine.actview.LocalMerchantsApplyShopActivity;
import com.valnora.sunshine.actview.LocalMerchantsDetailsActivity;
import com.valnora.sunshine.actview.LocalMerchantsDetailsPayActivity;
import com.valnora.sunshine.bean.LocalMerchantsListBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogAddressAdd;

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
public class MerchantsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Screens and requests read the user id from this preference, and balances and
        // applications are looked up in the store under the same "1".
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    @After
    public void tearDown() {
        // DialogHelper is a singleton, so a dialog left open would outlive the activity that
        // opened it.
        DialogHelper.getInstance().close();
    }

    private Intent merchant(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Round-trips the store's JSON row through Gson into the bean type the screens read from
        // the "data" extra, so the screen sees what the backend holds.
        intent.putExtra("data", new Gson().fromJson(server.store().find("merchants", "id", "1").toJSONString(),
                LocalMerchantsListBean.ListData.class));
        return intent;
    }

    @Test
    public void detailsShowTheShopAndOpenPayment() throws Exception {
        LocalMerchantsDetailsActivity activity = Robolectric.buildActivity(LocalMerchantsDetailsActivity.class,
                merchant(LocalMerchantsDetailsActivity.class)).setup().get();
        assertEquals("桃源农家乐", text(activity, R.id.tv_name));
        // The prefix shows the screen adds the currency sign in front of the row's per-person
        // figure.
        assertEquals("¥45", text(activity, R.id.tv_renjun));
        assertEquals("营业中", text(activity, R.id.tv_time));
        activity.findViewById(R.id.tv_pay).performClick();
        // Clicking pay must start the pay screen and pass along the same merchant bean, checked
        // here by its id.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalMerchantsDetailsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", ((LocalMerchantsListBean.ListData) pay.getSerializableExtra("data")).getId());
    }

    @Test
    public void payChecksThePasswordThenPaysFromTheWallet() throws Exception {
        final LocalMerchantsDetailsPayActivity activity = Robolectric.buildActivity(LocalMerchantsDetailsPayActivity.class,
                merchant(LocalMerchantsDetailsPayActivity.class)).setup().get();
        activity.findViewById(R.id.tv_pay).performClick();
        // With no amount entered, the screen validates locally and shows a toast before any
        // request is made.
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_money)).setText("45");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("111111");
        // The click is repeated on every poll until one reply yields the wrong-password toast;
        // 111111 is refused by the stub and 123456, used next, is accepted.
        TestBackend.waitFor(() -> {
            activity.findViewById(R.id.tv_pay).performClick();
            return "支付密码错误".equals(ShadowToast.getTextOfLatestToast());
        });
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        activity.findViewById(R.id.tv_pay).performClick();
        // The screen finishes itself only after the payment reply arrives, so waiting on
        // isFinishing waits for the server.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The wallet starts at 200.00, as payOverTheBalanceIsRefused shows, and 45 is paid, so
        // 200.00 − 45 = 155.00 is left.
        assertEquals("155.00", Store.str(server.store().find("balances", "user_id", "1"), "money"));
    }

    @Test
    public void payOverTheBalanceIsRefused() throws Exception {
        final LocalMerchantsDetailsPayActivity activity = Robolectric.buildActivity(LocalMerchantsDetailsPayActivity.class,
                merchant(LocalMerchantsDetailsPayActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("999");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        // 999 is more than the 200.00 balance, so the stub refuses it and the balance must stay
        // unchanged.
        TestBackend.waitFor(() -> {
            activity.findViewById(R.id.tv_pay).performClick();
            return "余额不足".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("200.00", Store.str(server.store().find("balances", "user_id", "1"), "money"));
    }

    @Test
    public void logoAndShopPhotoUploadAndReturnTheirAddress() throws Exception {
        Class<?>[] screens = {LocalMerchantsApplyLogoActivity.class, LocalMerchantsApplyShopActivity.class};
        // Result codes are paired with screens by index: the logo screen returns 1002 and the
        // shop-photo screen returns 1003.
        int[] codes = {1002, 1003};
        for (int i = 0; i < screens.length; i++) {
            // Empties the upload-token map before each screen is built, so tokens issued during
            // the earlier pass do not carry over.
            server.store().map("qiniu_tokens").clear();
            final Activity activity = (Activity) Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            activity.findViewById(R.id.text_right).performClick();
            // Submitting before an image is picked must be rejected locally with a prompt toast.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择"));
            // The token is fetched asynchronously; picking and uploading before it arrives would
            // send no token.
            TestBackend.waitForToken(activity);
            TestBackend.pick(activity, R.id.iv_body);
            activity.findViewById(R.id.text_right).performClick();
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(codes[i], shadowOf(activity).getResultCode());
            // The returned address must point at the local stub's image path; the port changes
            // from run to run, so it is matched as digits.
            assertTrue(shadowOf(activity).getResultIntent().getStringExtra("back_str").matches("http://127.0.0.1:\\d+/img/u\\d+.*"));
        }
    }

    @Test
    public void failedUploadClosesTheLoadingDialog() throws Exception {
        final LocalMerchantsApplyShopActivity activity = Robolectric.buildActivity(LocalMerchantsApplyShopActivity.class).setup().get();
        TestBackend.waitForToken(activity);
        // Clearing the tokens after the screen has received one makes the stub reject the upload,
        // which drives the failure branch.
        server.store().map("qiniu_tokens").clear();
        TestBackend.pick(activity, R.id.iv_body);
        activity.findViewById(R.id.text_right).performClick();
        TestBackend.waitFor(() -> "上传图片有误".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the loading dialog must be dismissed and the screen must stay open so the
        // user can try again.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void mapPicksARegionAndReturnsTheAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalMerchantsApplyMapLocationActivity.class);
        // Extras are passed as strings; the screen shows "addr" until a region is chosen.
        intent.putExtra("addr", "桃源村3号");
        intent.putExtra("lat", "29.79");
        intent.putExtra("lng", "119.69");
        final LocalMerchantsApplyMapLocationActivity activity =
                Robolectric.buildActivity(LocalMerchantsApplyMapLocationActivity.class, intent).setup().get();
        assertEquals("桃源村3号", text(activity, R.id.tv_addrs));
        activity.findViewById(R.id.text_right).performClick();
        // Confirming without a region is refused with a toast and returns no result.
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        // Clicks repeatedly until the region dialog opens, since it can appear only once the
        // screen's region data has loaded.
        TestBackend.waitFor(() -> {
            activity.findViewById(R.id.tv_select_city).performClick();
            return ShadowDialog.getLatestDialog() instanceof DialogAddressAdd;
        });
        // Accepting the dialog's default choice fills the city label at once, while the address
        // label updates later, as the next wait shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("浙江省杭州市西湖区", text(activity, R.id.tv_select_city));
        TestBackend.waitFor(() -> "浙江省杭州市西湖区".equals(text(activity, R.id.tv_addrs)));
        activity.findViewById(R.id.text_right).performClick();
        // A chosen region returns result code 1005 with its area id in "back_area_id".
        assertEquals(1005, shadowOf(activity).getResultCode());
        assertEquals("330106", shadowOf(activity).getResultIntent().getStringExtra("back_area_id"));
    }

    @Test
    public void aidStoreApplicationIsStoredAndAnnounced() throws Exception {
        // A one-element array lets the anonymous receiver set a flag that the test then reads.
        final boolean[] notified = {false};
        // Listens on the same action the form sends after a successful submit, so the test can see
        // that it is sent.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction("com.valnora.laifucun.updata.applicantentity_dcs",
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        notified[0] = true;
                    }
                });
        final ApplicantEntityDcsApplyActivity activity = Robolectric.buildActivity(ApplicantEntityDcsApplyActivity.class).setup().get();
        // Validation runs in order: the name is checked first, then the photo, and each failure
        // stops at its own toast.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("溪口助残店");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000021");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择店铺照片", ShadowToast.getTextOfLatestToast());
        TestBackend.waitForToken(activity);
        TestBackend.pick(activity, R.id.iv_photo);
        activity.findViewById(R.id.tv_submit).performClick();
        // Both the screen finishing and the broadcast must have happened before the stored row is
        // checked.
        TestBackend.waitFor(() -> activity.isFinishing() && notified[0]);
        assertEquals("1", Store.str(server.store().find("dcs_applies", "name", "溪口助残店"), "status"));
        // Unregisters the receiver so it cannot fire during a later test in the same process.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.applicantentity_dcs");
    }
}
