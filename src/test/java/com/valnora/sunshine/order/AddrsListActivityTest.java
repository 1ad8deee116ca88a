/*
 * Robolectric tests of the address list for user 1 against the stub backend. open() optionally
 * marks GoodsNewOrderActivity as the caller, then builds the screen, waits for the first rows and
 * lays the list out. fill() opens the add form, types four fields and saves. Tests check the
 * toast, the list size and rows in the "addresses" table. In pick mode a row tap should finish
 * with RESULT_OK and the chosen address in the result intent.
 */
package com.valnora.sunshine.order;

import static com.valnora.sunshine.TestBackend.layout;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.AddrsListActivity;
import com.valnora.sunshine.actview.GoodsNewOrderActivity;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddrsListActivityTest {
    private BackendServer server;
    private AddrsListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    /**
     * The calling activity is set on the shadow before setup(), so the screen already sees a
     * caller while it is being created.
     */
    private void open(boolean forResult) throws Exception {
        ActivityController<AddrsListActivity> controller = Robolectric.buildActivity(AddrsListActivity.class);
        if (forResult) {
            shadowOf(controller.get()).setCallingActivity(
                    new ComponentName(RuntimeEnvironment.getApplication(), GoodsNewOrderActivity.class));
        }
        activity = controller.setup().get();
        list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Lays out the rows so getChildAt returns views for the loaded addresses.
        layout(list);
    }

    private void fill(String name, String mobile, String region, String address) {
        // Each call clicks tv_add again before typing, so it works the same whether or not the
        // form is already open.
        activity.findViewById(R.id.tv_add).performClick();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_region)).setText(region);
        ((EditText) activity.findViewById(R.id.et_address)).setText(address);
        activity.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void loadShowsTheAddressesDefaultFirst() throws Exception {
        open(false);
        // Two seeded addresses, with the default one in the first row.
        assertEquals(2, list.getChildCount());
        assertEquals("张大山", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("默认地址", text(list.getChildAt(0), R.id.tv_default));
        // The address line is expected to be the region and the detailed address joined by one
        // space.
        assertEquals("浙江省杭州市西湖区 文三路100号", text(list.getChildAt(1), R.id.tv_address));
        assertEquals("设为默认", text(list.getChildAt(1), R.id.tv_default));
    }

    @Test
    public void addStoresTheAddress() throws Exception {
        open(false);
        fill("王五", "13900000009", "浙江省杭州市", "西溪路8号");
        // One more address makes three rows once the answer arrives.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", server.store().find("addresses", "name", "王五").getString("mobile"));
    }

    @Test
    public void emptyFieldsShowTheirMessage() throws Exception {
        open(false);
        fill("", "13900000009", "浙江省杭州市", "西溪路8号");
        // These toasts are read without waiting, so the empty-field checks run before any request;
        // the table still has its two rows afterwards.
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        fill("王五", "13900000009", "浙江省杭州市", "");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().table("addresses").size());
    }

    @Test
    public void serverRejectsAWrongMobile() throws Exception {
        open(false);
        fill("王五", "12345", "浙江省杭州市", "西溪路8号");
        // "12345" passes the client checks and is rejected by the server, so the wait is for the
        // toast that comes from the answer.
        TestBackend.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("addresses", "name", "王五"));
    }

    @Test
    public void setDefaultMovesTheDefault() throws Exception {
        open(false);
        list.getChildAt(1).findViewById(R.id.tv_default).performClick();
        TestBackend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The flags swap in the store: address 2 becomes "1" and address 1 becomes "0".
        assertEquals("1", server.store().find("addresses", "address_id", "2").getString("is_default"));
        assertEquals("0", server.store().find("addresses", "address_id", "1").getString("is_default"));
        // The list reloads after the change, so layout is redone on each poll until the new
        // default is in the first row.
        TestBackend.waitFor(() -> {
            layout(list);
            return "李小梅".equals(text(list.getChildAt(0), R.id.tv_name));
        });
    }

    @Test
    public void deleteRemovesTheAddress() throws Exception {
        open(false);
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();
        // The delete is clicked without a confirm dialog; the rows drop from 2 to 1 and address 2
        // is gone from the store.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("addresses", "address_id", "2"));
    }

    @Test
    public void tapReturnsTheAddressWhenStartedForResult() throws Exception {
        open(true);
        // In pick mode, tapping the row body should finish with RESULT_OK and return that row's
        // address (id "2") in the "address" extra.
        list.getChildAt(1).findViewById(R.id.item_body).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddrsListBean address = (AddrsListBean) shadowOf(activity).getResultIntent().getSerializableExtra("address");
        assertEquals("2", address.getAddress_id());
    }
}
