/*
 * Tests the red-packet post details screen for post 1 and the claimers list it opens, against the
 * stub backend. open() builds the screen with the isFirstIn flag. It waits for the first five
 * comments and the like count, then lays out the list so that the second page loads, for six
 * comments. The tests check the likes, follows, comments, the countdown and the screens that the
 * link, a photo and the claimers row open. They also cover a missing post, where those taps do
 * nothing.
 */
package com.valnora.sunshine.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.actview.PostDetailsActivity;
import com.valnora.sunshine.actview.PostDetailsUserListActivity;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.adapter.PostDetailsCommentAdapter;
import com.valnora.sunshine.adapter.PostDetailsUserListAdapter;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;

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

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {
    private BackendServer server;
    private PostDetailsActivity activity;
    private RecyclerView rv;
    private PostDetailsCommentAdapter comments;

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
     * isFirstIn controls the back-press countdown tested in afterGrabbingBackWaitsForTheCountdown.
     */
    private void open(boolean firstIn) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class);
        intent.putExtra("post_id", "1");
        intent.putExtra("isFirstIn", firstIn);
        activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        rv = activity.findViewById(R.id.recyclerViewComment);
        comments = (PostDetailsCommentAdapter) rv.getAdapter();
        // Both the first page of five comments and the like count must arrive, because the details
        // and the comments load separately.
        TestBackend.waitFor(() -> comments.getData().size() == 5 && text(R.id.tv_zan_num).length() > 0);
        TestBackend.layout(rv);
        // Laying out reaches the end of the list, which loads the sixth and last comment.
        TestBackend.waitFor(() -> comments.getData().size() == 6);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadShowsThePostItsClaimersAndTheNewestComments() throws Exception {
        open(false);
        assertEquals("张大山的福利", text(R.id.tv_name));
        assertEquals("10.00", text(R.id.tv_money));
        assertEquals("桃源村赏花节福利，到场就有红包", text(R.id.tv_contnent));
        // Six comments in all, the five of the first page plus one from the second.
        assertEquals("6", text(R.id.tv_comment_num));
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.ll_img_body)).getChildCount());
        // Comments come newest first, so index 0 is the sixth comment and index 5 is the oldest.
        assertEquals("第6个评论，祝桃源村越来越好", comments.getData().get(0).getContent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_link).getVisibility());
        assertEquals("谢谢张大山的红包，赏花节一定去！", comments.getData().get(5).getContent());
    }

    @Test
    public void likeAndFollowAreStoredAndTheDetailsReload() throws Exception {
        open(false);
        // Each tap toggles the like and reloads the details, so the count goes from 1 to 2 and
        // back to 1.
        activity.findViewById(R.id.ll_zan).performClick();
        TestBackend.waitFor(() -> "2".equals(text(R.id.tv_zan_num)));
        activity.findViewById(R.id.ll_zan).performClick();
        TestBackend.waitFor(() -> "1".equals(text(R.id.tv_zan_num)));
        // Reloading must not add the photo list's item decoration again, so exactly one remains
        // after two reloads.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerViewImg)).getItemDecorationCount());
        // The test reopens as user 2. The follow tap must leave user 2 with no rows in the follows
        // table.
        SharedPrefUtility.setParam(activity, "user_id", "2");
        open(false);
        activity.findViewById(R.id.tv_guan_status).performClick();
        TestBackend.waitFor(() -> server.store().filter("follows", "user_id", "2").isEmpty());
    }

    @Test
    public void aCommentIsStoredAndShownFirstWhileAnEmptyOneIsRefused() throws Exception {
        open(false);
        activity.findViewById(R.id.ll_huifu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // An empty comment is refused in the dialog with a toast, and nothing is sent.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_huifu).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("明天就去");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // The new comment is shown first under user 1's nickname, and the count rises from 6 to 7.
        TestBackend.waitFor(() -> "明天就去".equals(comments.getData().get(0).getContent()));
        TestBackend.waitFor(() -> "7".equals(text(R.id.tv_comment_num)));
        assertEquals("张大山", comments.getData().get(0).getNickname());
    }

    @Test
    public void linkPhotoAndClaimersOpenTheirScreens() throws Exception {
        open(false);
        activity.findViewById(R.id.tv_link).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.org/flower", web.getStringExtra("content"));
        RecyclerView photos = activity.findViewById(R.id.recyclerViewImg);
        TestBackend.layout(photos);
        // Tapping the second photo opens the preview at page 1, the zero-based index of the tapped
        // photo.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("page", -1));
        activity.findViewById(R.id.ll_red_lq).performClick();
        Intent claimers = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailsUserListActivity.class.getName(), claimers.getComponent().getClassName());

        PostDetailsUserListActivity list = Robolectric.buildActivity(PostDetailsUserListActivity.class, claimers).setup().get();
        RecyclerView listRv = list.findViewById(R.id.recyclerView);
        PostDetailsUserListAdapter adapter = (PostDetailsUserListAdapter) listRv.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 5);
        // The header shows the full count of six claims, although only five rows are loaded so
        // far. One more row arrives once the list is laid out.
        assertEquals("已领取6份", ((TextView) list.findViewById(R.id.tv_msg_num)).getText().toString());
        assertEquals("张大山的红包", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        TestBackend.layout(listRv);
        TestBackend.waitFor(() -> adapter.getData().size() == 6);
        // A refresh reloads from the first page, so the list drops back to five rows.
        list.onRefresh();
        TestBackend.waitFor(() -> adapter.getData().size() == 5);
    }

    @Test
    public void followAndClaimersBeforeTheDetailsAreIgnored() throws Exception {
        // Post 99 does not exist, so the load ends in an error toast and no details are set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("post_id", "99");
        activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.layout(activity.findViewById(R.id.recyclerViewComment));
        // Follow and claimers need the loaded details, so these taps start no screen.
        activity.findViewById(R.id.tv_guan_status).performClick();
        activity.findViewById(R.id.ll_red_lq).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void afterGrabbingBackWaitsForTheCountdown() throws Exception {
        // When the screen was opened as first entry, back is ignored while the top-left countdown
        // runs. The test waits for it to show 3 and then to clear, and only then does back finish
        // the screen.
        open(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        TestBackend.waitFor(() -> "3".equals(text(R.id.tv_top_left)));
        TestBackend.waitFor(() -> text(R.id.tv_top_left).isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
