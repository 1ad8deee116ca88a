/*
 * Tests the public home page of user 1 as seen by its owner and by another user: profile counts,
 * the post list with refresh and paging, the card tab with its link and pictures, the earnings or
 * edit button, following, and chat. open stores the viewing user and opens user 1's page, then
 * waits until the posts, the card and the visitor count have all arrived, because each loads
 * separately. A separate test opens a page for a user the server doesn't know, to check that card
 * and chat clicks do nothing without data.
 */
package com.valnora.sunshine.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.PostDetailsActivity;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.actview.RedPackShareReleaseInforMationActivity;
import com.valnora.sunshine.actview.RedPacketShareEarnListActivity;
import com.valnora.sunshine.actview.UserHomePageActivity;
import com.valnora.sunshine.adapter.UserHomePageDynamicListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.jg.activity.ChatActivity;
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

@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest {
    private BackendServer server;
    private UserHomePageActivity activity;
    private UserHomePageDynamicListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    /** Opens user 1's page as the given user and waits for profile, posts and card. */
    private void open(String me) throws Exception {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class);
        intent.putExtra("_user_id", "1");
        activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        adapter = (UserHomePageDynamicListAdapter) rv.getAdapter();
        // All three conditions are needed, because the posts, the card and the profile arrive in
        // separate responses.
        TestBackend.waitFor(() -> adapter.getData().size() == 5
                && text(R.id.tv_card_content).length() > 0 && text(R.id.tv_visitor_num).length() > 0);
    }

    /**
     * Reads the shown text of a TextView in the current activity, by id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadShowsProfilePostsAndCard() throws Exception {
        open("2");
        assertEquals("13", text(R.id.tv_visitor_num));
        assertEquals("5", text(R.id.tv_dynamic_num));
        assertEquals("1", text(R.id.tv_fans_num));
        assertEquals("热爱家乡的桃农", text(R.id.tv_sign));
        assertEquals("西湖边的邻居们冬至快乐", adapter.getData().get(0).getDetails());
        // For visitor user 2 the button reads 收益详情 (earnings details). For the owner it reads 修改
        // (edit), as a later test shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_get_yj).getVisibility());
        assertEquals("收益详情", text(R.id.tv_get_yj));
    }

    @Test
    public void refreshAndLoadMoreFollowTheServer() throws Exception {
        open("1");
        JSONObject p = JSONObject.parseObject(server.store().find("posts", "post_id", "6").toJSONString());
        p.put("post_id", "");
        p.put("details", "新发的福利");
        server.store().insert("posts", "post_id", p);
        activity.onRefresh();
        TestBackend.waitFor(() -> "新发的福利".equals(adapter.getData().get(0).getDetails()));
        // After the refresh brings the new post to the top, the layout reaches the end of the list
        // and loads page two. Page two brings the sixth post, the oldest one.
        TestBackend.layout(activity.findViewById(R.id.recyclerView));
        TestBackend.waitFor(() -> adapter.getData().size() == 6);
        assertEquals("桃源村赏花节福利，到场就有红包", adapter.getData().get(5).getDetails());
    }

    @Test
    public void rowOpensThePost() throws Exception {
        open("2");
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        TestBackend.layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("post_id"));
    }

    @Test
    public void cardTabAndChatBeforeTheirDataAreIgnored() throws Exception {
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "2");
        // User 99 doesn't exist, so the profile never loads. The card tab then stays closed and
        // the chat button starts nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("_user_id", "99");
        activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_business_card).performClick();
        activity.findViewById(R.id.tv_msg).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_body2).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardTabShowsTheCardAndItsLinksAndPictures() throws Exception {
        open("2");
        activity.findViewById(R.id.tv_business_card).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_body2).getVisibility());
        assertEquals("自家种的水蜜桃、桃花酥，欢迎选购。", text(R.id.tv_card_content));
        activity.findViewById(R.id.tv_link).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.org/taoyuan", web.getStringExtra("content"));
        LinearLayout images = activity.findViewById(R.id.ll_img_body);
        assertEquals(2, images.getChildCount());
        // Tapping the second picture opens the preview at page 1, the index of the child that was
        // tapped.
        images.getChildAt(1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("page", -1));
        activity.findViewById(R.id.tv_personal_dynamics).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_body1).getVisibility());
        // Back on the posts tab, ll_body1 shows again and the earnings button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_get_yj).getVisibility());
    }

    @Test
    public void earningsButtonOpensEarningsForVisitorsAndTheEditorForTheOwner() throws Exception {
        open("2");
        activity.findViewById(R.id.tv_get_yj).performClick();
        Intent earnings = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketShareEarnListActivity.class.getName(), earnings.getComponent().getClassName());
        assertEquals("1", earnings.getStringExtra("id"));
        // Opens the page again as its owner. This replaces activity and adapter, so the following
        // checks run on the new screen.
        open("1");
        assertEquals("修改", text(R.id.tv_get_yj));
        activity.findViewById(R.id.tv_get_yj).performClick();
        assertEquals(RedPackShareReleaseInforMationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followTogglesOnTheServerAndReloadsTheProfile() throws Exception {
        open("2");
        // User 2 already follows user 1. The click unfollows, which takes the fans count from 1 to
        // 0 and removes the follow row in the store.
        assertEquals("已关注", text(R.id.tv_follow_status));
        activity.findViewById(R.id.tv_follow_status).performClick();
        TestBackend.waitFor(() -> "关注".equals(text(R.id.tv_follow_status)));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.tv_fans_num));
        assertTrue(server.store().filter("follows", "b_user_id", "1").isEmpty());
        activity.findViewById(R.id.tv_msg).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is user 1's id with the yps_ prefix, and the title is the profile name.
        assertEquals("yps_1", chat.getStringExtra("targetId"));
        assertEquals("张大山", chat.getStringExtra("conv_title"));
    }

    @Test
    public void myHomePageBroadcastReloadsTheCard() throws Exception {
        open("1");
        // Changes the stored card in place. Only the MY_USER_HOMEPAGE broadcast makes the page
        // fetch the card again and show the new text.
        server.store().find("cards", "user_id", "1").put("mingpian_content", "新的介绍");
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.updata.MY_USER_HOMEPAGE");
        TestBackend.waitFor(() -> "新的介绍".equals(text(R.id.tv_card_content)));
    }
}
