/*
 * Robolectric tests for the wallet, profit list, withdrawal and withdrawal record screens, driven
 * against the BackendServer that TestBackend starts. Tests open a screen for user 1 and wait until
 * backend data fills a view. They act through clicks and text fields, then check toasts, started
 * intents and the balances, withdrawals and pay_passwords rows in server.store(). Rows are added
 * or changed before a screen opens, because each screen reads the store when it loads. The paging
 * tests add enough rows to exceed one page and wait for the later page to arrive.
 */
package com.valnora.sunshine.shop;

import static com.valnora.sunshine.shop.Screens.started;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MyWalletActivity;
import com.valnora.sunshine.actview.ProfitListActivity;
import com.valnora.sunshine.actview.WithdrawalActivity;
import com.valnora.sunshine.actview.WithdrawalRecordDetailsActivity;
import com.valnora.sunshine.actview.WithdrawalRecordListActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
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
     * Reads user 1's money straight from the store, so assertions see what the backend recorded
     * rather than what a screen shows.
     */
    private String balance() {
        return Store.str(server.store().find("balances", "user_id", "1"), "money");
    }

    /**
     * Returns the wallet only after the total balance text has been filled from the backend reply.
     */
    private MyWalletActivity wallet() throws Exception {
        final MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestBackend.waitFor(() -> text(activity, R.id.tv_money_all).length() > 0);
        return activity;
    }

    @Test
    public void walletShowsBalanceTotalsAndProfits() throws Exception {
        MyWalletActivity activity = wallet();
        // With the starting store, the balance is 200.00 and the wallet's own list holds three
        // profit rows.
        assertEquals("200.00", text(activity, R.id.tv_money_all));
        assertEquals("19.70", text(activity, R.id.tv_money_total));
        assertEquals("0.00", text(activity, R.id.tv_money_yesterday));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void walletLinksOpenProfitsAndWithdrawal() throws Exception {
        MyWalletActivity activity = wallet();
        activity.findViewById(R.id.tv_more).performClick();
        assertEquals(ProfitListActivity.class.getName(), started(activity));
        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals(WithdrawalActivity.class.getName(), started(activity));
    }

    @Test
    public void emptyWalletHasNothingToWithdraw() throws Exception {
        // The balance is set to 0.00 before the wallet opens, since the withdraw link checks the
        // loaded value.
        server.store().find("balances", "user_id", "1").put("money", "0.00");
        MyWalletActivity activity = wallet();
        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals("您暂无可提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawBeforeTheWalletHasLoadedIsIgnored() throws Exception {
        // User 999 has no rows, so the wallet never loads and the withdraw link must start
        // nothing.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "999");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void profitListPagesPastTheFirstPage() throws Exception {
        // Adds ten profit rows for user 1; i % 9 + 1 gives days 1 to 9, then 1 again for i = 9, so
        // every date stays valid.
        for (int i = 0; i < 10; i++) {
            JSONObject row = new JSONObject();
            row.put("user_id", "1");
            row.put("title", "分享店收益");
            row.put("money", "1.00");
            row.put("ctime", "2024-03-0" + (i % 9 + 1) + " 08:00:00");
            server.store().table("money_logs").add(row);
        }
        ProfitListActivity activity = Robolectric.buildActivity(ProfitListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page shows at least ten rows. The layout pass lets the list reach its end and
        // request the next page, after which the adapter holds 13 rows: the ten added plus those
        // already stored.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        TestBackend.layout(list);
        TestBackend.waitFor(() -> ((com.valnora.sunshine.adapter.MyWalletAdapter) list.getAdapter()).getData().size() == 13);
    }

    private WithdrawalActivity withdrawal() throws Exception {
        final WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        TestBackend.waitFor(() -> text(activity, R.id.tv_balance).length() > 0);
        return activity;
    }

    /**
     * Fills the amount and pay password and submits in one step; an empty string leaves a field
     * blank.
     */
    private void submit(WithdrawalActivity activity, String money, String pwd) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(money);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void withdrawalWithinBalanceLowersItAndOpensRecords() throws Exception {
        WithdrawalActivity activity = withdrawal();
        // Both texts reflect user 1's stored data: bank, card number and holder, then the 200.00
        // balance.
        assertEquals("中国农业银行 6228480000000000001 张大山", text(activity, R.id.tv_bank));
        assertEquals("可提现余额：200.00元", text(activity, R.id.tv_balance));
        // An amount of 50 against 200.00, with the stored password 123456, is accepted. The screen
        // closes, the balance falls to 150.00 and the record list opens.
        submit(activity, "50", "123456");
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("150.00", balance());
        assertEquals(WithdrawalRecordListActivity.class.getName(), started(activity));
        WithdrawalRecordListActivity records = Robolectric.buildActivity(WithdrawalRecordListActivity.class).setup().get();
        final RecyclerView list = records.findViewById(R.id.recyclerView);
        // The store already holds two withdrawals, so three rows are expected, and row 0 is the
        // new one.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        TestBackend.layout(list);
        assertEquals("提现50.00元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("打款中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void backendRefusesOverBalanceWrongPasswordAndEmptyInput() throws Exception {
        WithdrawalActivity activity = withdrawal();
        // An empty amount is refused on the screen, so this toast is checked at once without
        // waiting.
        submit(activity, "", "123456");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 500 exceeds the 200.00 balance and 654321 is not the stored password; the backend
        // refuses both.
        submit(activity, "500", "123456");
        TestBackend.waitFor(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        submit(activity, "50", "654321");
        TestBackend.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal changed the balance or added to the two stored withdrawals.
        assertEquals("200.00", balance());
        assertEquals(2, server.store().table("withdrawals").size());
    }

    @Test
    public void firstWithdrawalSetsThePayPassword() throws Exception {
        // With no pay password stored, the screen asks for a new six-digit one through the field
        // hint.
        server.store().table("pay_passwords").clear();
        WithdrawalActivity activity = withdrawal();
        TestBackend.waitFor(() -> "请设置6位数字支付密码".equals(((EditText) activity.findViewById(R.id.et_pwd)).getHint().toString()));
        // "12" has only two digits and is refused. 246810 is then saved as the password and 20 is
        // withdrawn, leaving 200.00 - 20 = 180.00.
        submit(activity, "20", "12");
        TestBackend.waitFor(() -> "支付密码须为6位数字".equals(ShadowToast.getTextOfLatestToast()));
        submit(activity, "20", "246810");
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("246810", Store.str(server.store().find("pay_passwords", "user_id", "1"), "pwd"));
        assertEquals("180.00", balance());
    }

    @Test
    public void recordsPagePastTheFirstPage() throws Exception {
        // Ten copies of withdrawal 1, with cash_id 3 to 12, bring the table to 12 rows; clone
        // keeps the original row unchanged when cash_id is overwritten.
        for (int i = 3; i <= 12; i++) {
            JSONObject row = (JSONObject) server.store().find("withdrawals", "cash_id", "1").clone();
            row.put("cash_id", String.valueOf(i));
            server.store().table("withdrawals").add(row);
        }
        WithdrawalRecordListActivity activity = Robolectric.buildActivity(WithdrawalRecordListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        // After a first page of at least ten rows, the test waits until loading stops and then
        // expects all 12.
        TestBackend.waitForLoadEnd(list);
        assertEquals(12, ((com.valnora.sunshine.adapter.WithdrawalRecordListAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void recordsRefreshAndOpenDetails() throws Exception {
        WithdrawalRecordListActivity activity = Robolectric.buildActivity(WithdrawalRecordListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        TestBackend.waitForLoadEnd(list);
        // Row 0 is removed after the first load, so only a refresh can show the change; the one
        // remaining row is cash_id 2.
        server.store().table("withdrawals").remove(0);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The pull starts a refresh; once it stops, the list is laid out so that its first child
        // can be clicked.
        Screens.pull(swipe);
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        TestBackend.layout(list);
        assertEquals(1, ((com.valnora.sunshine.adapter.WithdrawalRecordListAdapter) list.getAdapter()).getData().size());
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawalRecordDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen reads the record from the intent; for this refused record the tv_fund
        // view stays hidden.
        WithdrawalRecordDetailsActivity details = Robolectric.buildActivity(WithdrawalRecordDetailsActivity.class, intent).setup().get();
        assertEquals("ID:2", text(details, R.id.tv_cash_id));
        assertEquals("已拒绝", text(details, R.id.tv_status));
        assertEquals("提现银行：中国农业银行", text(details, R.id.tv_des1));
        assertEquals(View.GONE, details.findViewById(R.id.tv_fund).getVisibility());
    }
}
