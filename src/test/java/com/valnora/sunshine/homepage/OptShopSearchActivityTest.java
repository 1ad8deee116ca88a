/*
 * Drives the shop search screen (OptShopSearchHistoryActivity) and the category screen under
 * Robolectric against a stub backend that setUp starts again for each test, with user 1 and a
 * stored history of two words. The open helper builds the screen and captures the result adapter
 * from recyclerView2, so it must run before search or any read of goods. Rows added with addGoods
 * must go in before open, because the first page is requested while the activity is set up.
 * Results arrive asynchronously, so every check polls with TestBackend.waitFor, and
 * TestBackend.layout is called before a list's rows are clicked or its next page is expected.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.OptShopClassifyActivity;
import com.valnora.sunshine.actview.OptShopSearchHistoryActivity;
import com.valnora.sunshine.adapter.HomePageGoodsListAdapter;
import com.valnora.sunshine.adapter.OptShopClassify2ListAdapter;
import com.valnora.sunshine.adapter.OptShopClassifyListAdapter;
import com.valnora.sunshine.adapter.OptShopHotListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.XCFlowLayout;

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
public class OptShopSearchActivityTest {
    /**
     * Stub backend handle; tests add rows to its store to shape what the screen receives.
     */
    private BackendServer server;
    private OptShopSearchHistoryActivity activity;
    /**
     * Adapter of the result list, set by open; its data list is what the last search or page
     * returned.
     */
    private HomePageGoodsListAdapter goods;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        // History is one comma-joined string, and the screen shows one chip per word in this
        // order, so chip 0 is 蜂蜜 and chip 1 is 大枣.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "opt_search_history", "蜂蜜,大枣");
    }

    @After
    public void tearDown() {
        // DialogHelper is a shared singleton, so any dialog it still holds is closed before the
        // next test runs.
        DialogHelper.getInstance().close();
    }

    private void open(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume, so the first requests are
        // already sent when this returns.
        activity = Robolectric.buildActivity(OptShopSearchHistoryActivity.class, intent).setup().get();
        goods = (HomePageGoodsListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView2)).getAdapter();
    }

    /**
     * The keyword is put in et_search before tv_search is clicked, because the request is sent on
     * that click.
     */
    private void search(String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
    }

    /**
     * Adds n identical rows to opt_shop_goods for one goods id under one category, which is how
     * tests push a result past one page. For example, in the classify test ten rows under cate 21
     * give a first page of 10, and the next page brings the total to 11.
     */
    private void addGoods(String goodsId, String cateId, int n) {
        for (int i = 0; i < n; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", goodsId);
            row.put("cate_id", cateId);
            server.store().table("opt_shop_goods").add(row);
        }
    }

    @Test
    public void loadShowsHotWordsAndStoredHistory() throws Exception {
        open(null);
        OptShopHotListAdapter hot = (OptShopHotListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter();
        // Hot words load asynchronously, so the wait is for three of them. The history chips are
        // read without a wait because they come from the stored string.
        TestBackend.waitFor(() -> hot.getData().size() == 3);
        XCFlowLayout chips = activity.findViewById(R.id.flowlayout);
        assertEquals(2, chips.getChildCount());
        assertEquals("大枣", ((TextView) chips.getChildAt(1)).getText().toString());
    }

    @Test
    public void searchingStoresTheWordAndShowsItsGoods() throws Exception {
        open(null);
        search("苹果");
        TestBackend.waitFor(() -> goods.getData().size() == 1);
        assertEquals("高山红富士苹果", goods.getData().get(0).getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_goods).getVisibility());
        // The searched word is appended after the two words stored in setUp.
        assertEquals("蜂蜜,大枣,苹果", SharedPrefUtility.getParam(activity, "opt_search_history", ""));
        RecyclerView list = activity.findViewById(R.id.recyclerView2);
        // A RecyclerView creates no child views until it is laid out, so without this
        // getChildAt(0) would be null.
        TestBackend.layout(list);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the clicked row's goods id, which is 3 for the apple item.
        assertEquals("3", intent.getStringExtra("goods_id"));
    }

    @Test
    public void aSearchWithoutGoodsShowsItsMessage() throws Exception {
        open(null);
        search("海鲜");
        // With no matching goods the no-data panel becomes visible and the goods panel is set to
        // GONE.
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_goods).getVisibility());
    }

    @Test
    public void tappingAHistoryChipSearchesAndDeleteClearsHistory() throws Exception {
        open(null);
        XCFlowLayout chips = activity.findViewById(R.id.flowlayout);
        // Chip 0 is 蜂蜜; tapping it runs a search for that word, which returns one item.
        chips.getChildAt(0).performClick();
        TestBackend.waitFor(() -> goods.getData().size() == 1);
        assertEquals("农家百花蜂蜜", goods.getData().get(0).getTitle());
        // Deleting stores an empty history string and hides the whole history section.
        activity.findViewById(R.id.iv_del).performClick();
        assertEquals("", SharedPrefUtility.getParam(activity, "opt_search_history", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void loadMoreKeepsThePriceFilterThatBuiltThePage() throws Exception {
        // Ten extra rows under cate 11 bring the unfiltered search to 16 rows, the count asserted
        // below.
        addGoods("5", "11", 10);
        open(null);
        // An empty keyword returns every goods row.
        search("");
        TestBackend.waitForLoadEnd(activity.findViewById(R.id.recyclerView2));
        assertEquals(16, goods.getData().size());
        // tv_body4 opens the price dialog. Only the upper bound et_price_gao is set, to 20, and
        // tv_yes applies it and reloads from the first page.
        activity.findViewById(R.id.tv_body4).performClick();
        Dialog opt = ShadowDialog.getLatestDialog();
        ((EditText) opt.findViewById(R.id.et_price_gao)).setText("20");
        opt.findViewById(R.id.tv_yes).performClick();
        // The reload replaces the list, so the wait is until row 0 shows the item under the cap.
        TestBackend.waitFor(() -> "手工红薯粉条".equals(goods.getData().get(0).getTitle()));
        TestBackend.layout(activity.findViewById(R.id.recyclerView2));
        // Laying out the list makes it request the next page. A total of 11 rows, every one titled
        // 手工红薯粉条, shows that the page kept the cap of 20.
        TestBackend.waitFor(() -> goods.getData().size() == 11);
        for (int i = 0; i < goods.getData().size(); i++) {
            assertEquals("手工红薯粉条", goods.getData().get(i).getTitle());
        }
    }

    @Test
    public void classifyOpensACategoryWhoseNextPageStaysInIt() throws Exception {
        // The left list holds top categories and the right list holds the sub categories of the
        // selected one.
        OptShopClassifyActivity classify = Robolectric.buildActivity(OptShopClassifyActivity.class).setup().get();
        RecyclerView left = classify.findViewById(R.id.recyclerView);
        RecyclerView right = classify.findViewById(R.id.recyclerView1);
        OptShopClassifyListAdapter tops = (OptShopClassifyListAdapter) left.getAdapter();
        OptShopClassify2ListAdapter subs = (OptShopClassify2ListAdapter) right.getAdapter();
        TestBackend.waitFor(() -> subs.getData().size() == 2 && "杂粮".equals(subs.getData().get(0).getCate_name()));
        TestBackend.layout(left);
        // Clicking the second top category marks it selected and reloads the right list with its
        // subs, led by 水果.
        left.getChildAt(1).performClick();
        TestBackend.waitFor(() -> "水果".equals(subs.getData().get(0).getCate_name()));
        assertEquals(true, tops.getData().get(1).isSelect());
        TestBackend.layout(right);
        // Tapping a sub's name starts the search screen with cate_id and cate_name extras, and
        // that intent is reused below to open it.
        right.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Intent intent = shadowOf(classify).getNextStartedActivity();
        assertEquals("21", intent.getStringExtra("cate_id"));
        assertEquals("水果", intent.getStringExtra("cate_name"));

        // With these ten rows, category 21 fills a first page of 10 and the next page adds one
        // more, so reaching 11 means paging stayed within the category.
        addGoods("3", "21", 10);
        open(intent);
        TestBackend.waitFor(() -> goods.getData().size() == 10);
        // The category name is shown in the search box.
        assertEquals("水果", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        TestBackend.layout(activity.findViewById(R.id.recyclerView2));
        TestBackend.waitFor(() -> goods.getData().size() == 11);
    }

    @Test
    public void aPriceRangeInACategoryFiltersEveryPage() throws Exception {
        // In these tests only goods 5 passes the cap of 20, so the single goods 3 row is the one a
        // filtered page must leave out.
        addGoods("5", "21", 10);
        addGoods("3", "21", 1);
        open(new Intent(RuntimeEnvironment.getApplication(), OptShopSearchHistoryActivity.class).putExtra("cate_id", "21").putExtra("cate_name", "水果"));
        RecyclerView list = activity.findViewById(R.id.recyclerView2);
        TestBackend.waitForLoadEnd(list);
        activity.findViewById(R.id.tv_body4).performClick();
        Dialog opt = ShadowDialog.getLatestDialog();
        ((EditText) opt.findViewById(R.id.et_price_gao)).setText("20");
        opt.findViewById(R.id.tv_yes).performClick();
        TestBackend.waitFor(() -> "手工红薯粉条".equals(goods.getData().get(0).getTitle()));
        TestBackend.waitForLoadEnd(list);
        // Exactly 10 rows, the last one still the capped item, means no later page added the goods
        // 3 row.
        assertEquals(10, goods.getData().size());
        assertEquals("手工红薯粉条", goods.getData().get(9).getTitle());
    }
}
