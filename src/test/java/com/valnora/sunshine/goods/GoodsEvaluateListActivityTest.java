/*
 * Robolectric tests for the goods evaluation list. open builds the screen for a goods id and
 * returns its RecyclerView without waiting, so each test polls the adapter itself. Loading works
 * page by page: laying the list out on a tall screen reaches its end and asks for the next page.
 */
package com.valnora.sunshine.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.actview.GoodsEvaluateListActivity;
import com.valnora.sunshine.adapter.GoodsEvaluateListAdapter;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsEvaluateListActivityTest {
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
     * Unlike the detail tests' open, this returns as soon as the screen is built; the first page
     * may still be on its way.
     */
    private RecyclerView open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluateListActivity.class);
        intent.putExtra("goods_id", goodsId);
        GoodsEvaluateListActivity activity = Robolectric.buildActivity(GoodsEvaluateListActivity.class, intent).setup().get();
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void loadShowsEvaluationsOfTheGoods() throws Exception {
        final RecyclerView rv = open("2");
        final GoodsEvaluateListAdapter adapter = (GoodsEvaluateListAdapter) rv.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("鸡蛋新鲜，一个没破", adapter.getData().get(0).getContent());
        assertEquals("李小花", adapter.getData().get(0).getNickname());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twelve evaluations are added for goods 1 through store.insert with "id" as the key
        // column. With goods 1's three seeded ones this makes 15. The first page shows 10, and
        // after layout the second page brings the last 5.
        for (int i = 0; i < 12; i++) {
            JSONObject row = new JSONObject();
            row.put("id", "");
            row.put("goods_id", "1");
            row.put("user_id", "2");
            row.put("nickname", "李小花");
            row.put("content", "评价" + i);
            server.store().insert("goods_evaluates", "id", row);
        }
        final RecyclerView rv = open("1");
        final GoodsEvaluateListAdapter adapter = (GoodsEvaluateListAdapter) rv.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 10);
        TestBackend.layout(rv);
        TestBackend.waitFor(() -> adapter.getData().size() == 15);
        // Index 14 is the last of the 15 rows, so the added rows come after the seeded ones and in
        // insertion order.
        assertEquals("评价11", adapter.getData().get(14).getContent());
    }
}
