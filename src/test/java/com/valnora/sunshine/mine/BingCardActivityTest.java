/*
 * Tests the bank-card binding screen for user 1, who has a bound card, and user 2, who has none.
 * The open helper stores the user id before building the activity and waits until tv_card has
 * text. The fill helper types the name, number and bank, picks the second city from the city
 * dialog, then submits. An empty name is rejected on the screen with a toast at once, while a
 * malformed number is rejected by the server after a round trip.
 */
package com.valnora.sunshine.mine;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.BingCardActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BingCardActivityTest {
    private BackendServer server;
    private BingCardActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    private void open(String userId) throws Exception {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", userId);
        activity = Robolectric.buildActivity(BingCardActivity.class).setup().get();
        TestBackend.waitFor(() -> !text(activity, R.id.tv_card).isEmpty());
    }

    private void fill(String name, String num, String bank) throws Exception {
        type(activity, R.id.et_realname, name);
        type(activity, R.id.et_num, num);
        type(activity, R.id.et_bank, bank);
        // The city list is fetched asynchronously, so the city row is clicked again on each poll
        // until the newest dialog lists all three cities.
        TestBackend.waitFor(() -> {
            activity.findViewById(R.id.ll_city).performClick();
            AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
            return cities != null && cities.getListView() != null && cities.getListView().getCount() == 3;
        });
        // Position 1 is the second city; on a successful bind it is stored as city_id 2 and shown
        // as 宁波市.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void loadShowsTheBoundCard() throws Exception {
        open("1");
        assertEquals("中国农业银行 6228480000000000001 张大山", text(activity, R.id.tv_card));
    }

    @Test
    public void submitBindsTheCard() throws Exception {
        open("2");
        assertEquals("尚未绑定银行卡", text(activity, R.id.tv_card));
        fill("李小花", "6222020000000000001", "中国工商银行");
        TestBackend.waitFor(() -> text(activity, R.id.tv_card).startsWith("中国工商银行"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JSONObject card = server.store().find("bank_cards", "user_id", "2");
        assertEquals("2", card.getString("city_id"));
        assertEquals("宁波市", text(activity, R.id.tv_city));
    }

    @Test
    public void emptyNameShowsItsMessageAndTheServerRejectsABadNumber() throws Exception {
        open("2");
        fill("", "6222020000000000001", "中国工商银行");
        // The empty-name check runs before any request, so the toast can be read without waiting.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        fill("李小花", "62220", "中国工商银行");
        TestBackend.waitFor(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After both rejections no card row exists for user 2.
        assertNull(server.store().find("bank_cards", "user_id", "2"));
    }
}
