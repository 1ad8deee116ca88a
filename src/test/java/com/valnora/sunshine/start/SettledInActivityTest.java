/*
 * Tests the settling-in screen, where a user without a village picks a town and then one of its
 * villages. open() passes user 2's InfoData and waits until the town list has been filled from the
 * stub backend. Picking a town by position loads its villages into a second list, and submitting
 * writes the choice to the backend, saves the user to preferences and opens main. The assertions
 * depend on the backend seed: three towns overall, one in area 2, and villages 202 and 302 at
 * position 1 of the towns picked.
 */
package com.valnora.sunshine.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.SettledInActivity;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.utils.SharedPrefUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettledInActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private SettledInActivity open() throws Exception {
        LoginBean.InfoData data = new Gson().fromJson("{\"user_id\":\"2\",\"nickname\":\"李小花\",\"face\":\"f.png\","
                + "\"sex\":\"2\",\"account\":\"13800000002\",\"mobile\":\"13800000002\",\"is_bind_service\":\"0\"}",
                LoginBean.InfoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettledInActivity.class).putExtra("data", data);
        SettledInActivity activity = Robolectric.buildActivity(SettledInActivity.class, intent).setup().get();
        // The adapter is set only when the town request returns, so a non-null adapter marks the
        // load as done.
        TestBackend.waitFor(() -> list(activity, R.id.lv_zhen).getAdapter() != null);
        return activity;
    }

    private static ListView list(SettledInActivity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String item(SettledInActivity activity, int id, int position) {
        return (String) list(activity, id).getAdapter().getItem(position);
    }

    private static void pick(SettledInActivity activity, int id, int position) {
        ListView lv = list(activity, id);
        // Fires the list's item-click listener without a child view; the position is reused as the
        // row id.
        lv.performItemClick(null, position, position);
    }

    @Test
    public void loadsTheTowns() throws Exception {
        SettledInActivity activity = open();
        assertEquals(3, list(activity, R.id.lv_zhen).getAdapter().getCount());
        assertEquals("青山镇", item(activity, R.id.lv_zhen, 0));
    }

    @Test
    public void loadsOnlyTheTownsOfTheSavedArea() throws Exception {
        // A saved area_id narrows the towns to that area, here one town.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "area_id", "2");
        SettledInActivity activity = open();
        assertEquals(1, list(activity, R.id.lv_zhen).getAdapter().getCount());
        assertEquals("白云镇", item(activity, R.id.lv_zhen, 0));
    }

    @Test
    public void pickingATownLoadsItsVillages() throws Exception {
        SettledInActivity activity = open();
        pick(activity, R.id.lv_zhen, 1);
        TestBackend.waitFor(() -> list(activity, R.id.lv_cun).getAdapter() != null);
        assertEquals(2, list(activity, R.id.lv_cun).getAdapter().getCount());
        assertEquals("柳溪村", item(activity, R.id.lv_cun, 0));
        // The picked town stays checked, so the selection is visible in the town list.
        assertEquals(1, list(activity, R.id.lv_zhen).getCheckedItemPosition());
    }

    @Test
    public void submitSettlesTheUserSavesHimAndOpensMain() throws Exception {
        SettledInActivity activity = open();
        pick(activity, R.id.lv_zhen, 1);
        TestBackend.waitFor(() -> list(activity, R.id.lv_cun).getAdapter() != null);
        pick(activity, R.id.lv_cun, 1);
        // Position 1 in the second town's list is cun_id 202, named 荷塘村 in the store, and both
        // values are written onto user 2.
        activity.findViewById(R.id.settled_button).performClick();
        TestBackend.waitFor(() -> activity.isFinishing());
        JSONObject user = server.store().find("users", "user_id", "2");
        assertEquals("202", user.getString("cun_id"));
        assertEquals("荷塘村", user.getString("cun_name"));
        // After settling, fields from the data extra, such as the nickname, are saved to
        // preferences.
        assertEquals("2", SharedPrefUtility.getParam(activity, "user_id", ""));
        assertEquals("李小花", SharedPrefUtility.getParam(activity, "nickname", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settlingInMovesTheUserToTheNewVillagesResidents() throws Exception {
        // User 2 starts as a resident of village 102; after settling into 302 exactly one resident
        // row remains for that user, pointing at 302 and carrying the nickname.
        server.store().insert("village_residents", "id", JSONObject.parseObject("{\"cun_id\":\"102\",\"user_id\":\"2\"}"));
        SettledInActivity activity = open();
        pick(activity, R.id.lv_zhen, 2);
        TestBackend.waitFor(() -> list(activity, R.id.lv_cun).getAdapter() != null);
        assertEquals("竹园村", item(activity, R.id.lv_cun, 1));
        pick(activity, R.id.lv_cun, 1);
        activity.findViewById(R.id.settled_button).performClick();
        TestBackend.waitFor(() -> activity.isFinishing());
        List<JSONObject> rows = server.store().filter("village_residents", "user_id", "2");
        assertEquals(1, rows.size());
        assertEquals("302", rows.get(0).getString("cun_id"));
        assertEquals("李小花", rows.get(0).getString("nickname"));
    }

    @Test
    public void submitWithoutAVillageAsksForOne() throws Exception {
        SettledInActivity activity = open();
        // No village is picked, so the check stops the submit and the stored cun_id stays empty.
        activity.findViewById(R.id.settled_button).performClick();
        assertEquals("请选择村庄", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.store().find("users", "user_id", "2").getString("cun_id"));
    }
}
