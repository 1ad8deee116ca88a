/*
 * Tests the village-thing details screen and its full comment list against the stub backend,
 * signed in as user "1". The start helper opens a thing by article_id and waits for two answers:
 * the details, seen through a non-empty author name, and the comments, seen through the adapter
 * count. It then lays out the comment list so its rows can be reached by index. Clicks on avatars,
 * the comment bar and photos are checked through the next Intent Robolectric recorded. Posts,
 * likes and comments are checked both on screen and in the backend tables.
 */
package com.valnora.sunshine.village;

import static com.valnora.sunshine.village.Village.comment;
import static com.valnora.sunshine.village.Village.open;
import static com.valnora.sunshine.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.actview.UserHomePageActivity;
import com.valnora.sunshine.actview.VillageThingDetailsActivity;
import com.valnora.sunshine.actview.VillageThingDetailsCommentListActivity;
import com.valnora.sunshine.adapter.VillageThingDetailsCommentAdapter;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

/** A village thing's details and its comment list. */
@RunWith(RobolectricTestRunner.class)
public class VillageThingDetailsActivityTest {
    private BackendServer server;
    private VillageThingDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Village.signIn("1");
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
        // The teardown destroys the BroadcastManager entry under this action string, so nothing
        // the activity set up there carries into the next test.
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).destroy("com.valnora.laifucun.updata.VILLAGE");
    }

    private RecyclerView start(String articleId, int comments) throws Exception {
        activity = open(VillageThingDetailsActivity.class, "article_id", articleId);
        RecyclerView list = activity.findViewById(R.id.recyclerView_pinglun);
        // Details and comments arrive as separate answers. Waiting on both keeps assertions from
        // reading a half-filled screen.
        TestBackend.waitFor(() -> !text(activity, R.id.tv_name).isEmpty()
                && list.getAdapter() != null && list.getAdapter().getItemCount() == comments);
        // Without a layout pass the RecyclerView has no child views, and getChildAt would return
        // null.
        TestBackend.layout(list);
        return list;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadShowsTheThingItsPhotosAndComments() throws Exception {
        RecyclerView comments = start("1", 2);
        assertEquals("村民说事详情", text(activity, R.id.text_title));
        assertEquals("村道硬化完工", text(activity, R.id.tv_title_body));
        assertEquals("2", text(activity, R.id.china_rands_pinglun));
        assertEquals("2", text(activity, R.id.china_rands_zan));
        assertEquals("感谢村委！", text(comments.getChildAt(0), R.id.tv_content));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView_img)).getAdapter().getItemCount());
    }

    @Test
    public void aSpecialShowsItsViews() throws Exception {
        // The Intent is built by hand here to add the boolean extra isCunDetaisl, set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VillageThingDetailsActivity.class)
                .putExtra("article_id", "4").putExtra("isCunDetaisl", false);
        activity = Robolectric.buildActivity(VillageThingDetailsActivity.class, intent).setup().get();
        // The view count is the last thing this check waits for. Once it shows, the title and the
        // hidden body title are read.
        TestBackend.waitFor(() -> "41次浏览.".equals(text(activity, R.id.tv_liulan_num)));
        assertEquals("本村特色", text(activity, R.id.text_title));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_title_body).getVisibility());
    }

    @Test
    public void aCommentIsStoredAndShownAfterTheReload() throws Exception {
        start("1", 2);
        activity.findViewById(R.id.china_rands_huifu).performClick();
        comment("我也去帮忙");
        // The comment count label moves from 2 to 3 first, and the list fills again after a
        // reload, so each is awaited separately.
        TestBackend.waitFor(() -> "3".equals(text(activity, R.id.china_rands_pinglun)));
        RecyclerView list = activity.findViewById(R.id.recyclerView_pinglun);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("我也去帮忙", ((VillageThingDetailsCommentAdapter) list.getAdapter()).getData().get(0).getContent());
        activity.findViewById(R.id.china_rands_huifu).performClick();
        comment("");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Worked number: article 1 now has 3 comments. The 4 rows in the table mean one seeded
        // comment belongs to another article and the empty comment was not stored.
        assertEquals(4, server.store().table("village_comments").size());
    }

    @Test
    public void aLikePlaysTheHeartAndCounts() throws Exception {
        start("1", 2);
        activity.findViewById(R.id.ll_zan).performClick();
        // The heart is added at once on click. The count waits for the backend: 2 seeded likes
        // plus this one make 3 rows for article 1.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.loveLayout)).getChildCount());
        TestBackend.waitFor(() -> "3".equals(text(activity, R.id.china_rands_zan)));
        assertEquals(3, server.store().filter("village_zans", "article_id", "1").size());
    }

    @Test
    public void avatarsCommentsAndPhotosOpenTheirScreens() throws Exception {
        RecyclerView comments = start("1", 2);
        activity.findViewById(R.id.iv_header).performClick();
        Intent user = next();
        assertEquals(UserHomePageActivity.class.getName(), user.getComponent().getClassName());
        // The author of article 1 is user "1", and the first commenter below is user "12".
        assertEquals("1", user.getStringExtra("_user_id"));
        comments.getChildAt(0).findViewById(R.id.iv_header).performClick();
        assertEquals("12", next().getStringExtra("_user_id"));
        activity.findViewById(R.id.ll_pinglun).performClick();
        Intent all = next();
        assertEquals(VillageThingDetailsCommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("article_id"));
        RecyclerView photos = activity.findViewById(R.id.recyclerView_img);
        // The photo list needs its own layout pass before its rows can be clicked.
        TestBackend.layout(photos);
        photos.getChildAt(1).performClick();
        Intent preview = next();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping the second photo opens the preview at page 1. The preview holds all the photos,
        // with the tapped one at the same index.
        assertEquals(1, preview.getIntExtra("page", 0));
        ArrayList<Image> images = preview.getParcelableArrayListExtra("preview_images");
        assertTrue(images.get(1).getPath().endsWith("img/road2.png"));
    }

    @Test
    public void theCommentListPagesAndTakesAComment() throws Exception {
        // Worked number: 9 inserted comments plus article 1's 2 seeded ones give 11. The test
        // waits for 10 and then for loading to end, so the rest arrive.
        for (int i = 0; i < 9; i++) {
            com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject();
            row.put("id", "");
            row.put("article_id", "1");
            row.put("content", "评论" + i);
            server.store().insert("village_comments", "id", row);
        }
        VillageThingDetailsCommentListActivity list = open(VillageThingDetailsCommentListActivity.class, "article_id", "1");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        VillageThingDetailsCommentAdapter adapter = (VillageThingDetailsCommentAdapter) rv.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() >= 10);
        TestBackend.waitForLoadEnd(rv);
        assertEquals(11, adapter.getData().size());
        list.findViewById(R.id.china_rands_huifu).performClick();
        comment("第十二条");
        // The new comment must appear on top of the same adapter, without reopening the screen.
        TestBackend.waitFor(() -> "第十二条".equals(adapter.getData().get(0).getContent()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAuthorTapWaitsForTheDetails() throws Exception {
        activity = open(VillageThingDetailsActivity.class, "article_id", "99");
        // Article 99 is not in the store. The toast shows the details load failed, so no author is
        // known.
        TestBackend.waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.iv_header).performClick();
        // With no details loaded, tapping the avatar must start nothing.
        assertNull(next());
    }
}
