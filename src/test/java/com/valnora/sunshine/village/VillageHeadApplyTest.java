package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.VillageHeadApplyQueryActivity;
import com.valnora.sunshine.actview.VillageLocalResidentsResultActivity;
import com.valnora.sunshine.adapter.VillageHeadApplyQueryListAdapter;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** The station-head application result and query screens. */
@RunWith(RobolectricTestRunner.class)
public class VillageHeadApplyTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("2");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    @Test
    public void pendingResultShowsNoResubmit() {
        VillageLocalResidentsResultActivity activity = open(VillageLocalResidentsResultActivity.class,
                "type", "0", "des", "", "s_id", "102");
        assertEquals("审核中", text(activity, R.id.tv_title_body));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void rejectedResultResubmitsForTheSameVillage() {
        VillageLocalResidentsResultActivity activity = open(VillageLocalResidentsResultActivity.class,
                "type", "1", "des", "资料不全", "s_id", "102");
        assertEquals("拒绝原因：资料不全", text(activity, R.id.tv_des));
        activity.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VillageHeadApplyQueryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("s_id"));
    }

    @Test
    public void queryShowsTheStationsAndMyApplication() throws Exception {
        JSONObject apply = new JSONObject();
        apply.put("user_id", "2");
        apply.put("cun_id", "102");
        apply.put("status", "3");
        server.store().table("village_station_applies").add(apply);
        VillageHeadApplyQueryActivity activity = open(VillageHeadApplyQueryActivity.class, "s_id", "102");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        VillageHeadApplyQueryListAdapter adapter = (VillageHeadApplyQueryListAdapter) list.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("桃源村", adapter.getData().get(0).getCun_name());
        assertEquals("已有2个村服务站", text(activity, R.id.tv_service_count));
        assertEquals("我的申请：已拒绝", text(activity, R.id.tv_status));
    }
}
