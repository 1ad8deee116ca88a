/*
 * Exercises the circle feed tab of MainActivity under Robolectric against a stub backend: first
 * load and paging, refresh, likes, folding of long posts, navigation from the tab, and posting
 * through QuanziAddActivity. setUp starts the backend and stores user 1. It builds MainActivity,
 * switches to the circle tab and waits for the first page of five posts, so every test begins from
 * that state. Tests then change or read the backend's store directly and observe the app through
 * the QuanziListAdapter behind the tab's RecyclerView. tearDown closes whatever the DialogHelper
 * instance still holds, so a dialog from one test doesn't remain open after it.
 */
package com.valnora.sunshine.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.actview.QuanziAddActivity;
import com.valnora.sunshine.actview.ReleaseInforMationActivity;
import com.valnora.sunshine.actview.fragment.QuanziFragment;
import com.valnora.sunshine.actview.fragment.ReleaseFragment;
import com.valnora.sunshine.adapter.QuanziListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;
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

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuanziFragmentTest {
    /**
     * Started again for each test. Its store() holds the rows the app's requests read and write,
     * so tests can seed data before an action and check it afterwards.
     */
    private BackendServer server;
    private MainActivity main;
    private QuanziFragment fragment;
    private RecyclerView rv;
    private QuanziListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Stored before MainActivity is built, so the requests made during setup() already run as
        // user 1.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to the tab labelled 圈子 ("circle") and returns the fragment shown
        // there.
        fragment = TestBackend.tab(main, "圈子", QuanziFragment.class);
        rv = fragment.getView().findViewById(R.id.recyclerView);
        adapter = (QuanziListAdapter) rv.getAdapter();
        // Loading runs asynchronously, so the test waits for it. The first page holds five posts,
        // while the store holds six, which leaves one post for the paging test.
        TestBackend.waitFor(() -> adapter.getData().size() == 5);
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().close();
    }

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition finds no holder for a row
     * that has never been bound.
     */
    private View row(int position) {
        TestBackend.layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theCircleTabLoadsTheNewestPostsAndPagesOnScroll() throws Exception {
        assertEquals("晚霞下的稻田", adapter.getData().get(0).getDetails());
        assertEquals("0", adapter.getData().get(0).getIs_zan());
        // Laying the list out binds rows down to its end, which makes the feed ask for the next
        // page. The sixth stored post arrives as the only item of that page.
        TestBackend.layout(rv);
        TestBackend.waitFor(() -> adapter.getData().size() == 6);
        assertEquals("村口的老槐树发新芽了", adapter.getData().get(5).getDetails());
    }

    @Test
    public void refreshAndTheQuanziBroadcastReloadTheFirstPage() throws Exception {
        // The round trip through a JSON string gives an independent copy of post 2, so changing it
        // leaves the stored row alone. article_id, the field the insert below is keyed on, is
        // cleared on the copy.
        JSONObject p = JSONObject.parseObject(server.store().find("circle_posts", "article_id", "2").toJSONString());
        p.put("article_id", "");
        p.put("details", "刷新出来的帖子");
        server.store().insert("circle_posts", "article_id", p);
        fragment.onRefresh();
        // The new post shows up at index 0 after onRefresh, so the reload starts again from the
        // first page with the newest post on top.
        TestBackend.waitFor(() -> "刷新出来的帖子".equals(adapter.getData().get(0).getDetails()));
        // find returns the stored row itself, which is changed in place here. Only the QUANZI
        // broadcast can bring the new text onto the screen.
        server.store().find("circle_posts", "details", "刷新出来的帖子").put("details", "广播后的帖子");
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.sunshine.updata.QUANZI");
        TestBackend.waitFor(() -> "广播后的帖子".equals(adapter.getData().get(0).getDetails()));
    }

    @Test
    public void likeIsStoredAndTheRowShowsIt() throws Exception {
        // A short screen binds the first row only, so no next page is asked for meanwhile.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // With only 200 px of height, row 0 is the only row that gets bound, and the click goes to
        // the like area of that row.
        rv.layout(0, 0, 1080, 200);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        TestBackend.waitFor(() -> "1".equals(adapter.getData().get(0).getIs_zan()));
        // Laying out again rebinds the row from the updated model. Without this, tv_zan would
        // still show the text it had before the click.
        rv.layout(0, 0, 1080, 200);
        assertEquals("1", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zan)).getText().toString());
        // Row 0 is article 6, the newest post. Exactly one like row for it shows the click was
        // stored once.
        assertEquals(1, server.store().filter("circle_zans", "article_id", "6").size());
    }

    @Test
    public void longPostsExpandAndCollapseWhileShortOnesOfferNoButton() throws Exception {
        JSONObject p = JSONObject.parseObject(server.store().find("circle_posts", "article_id", "3").toJSONString());
        p.put("article_id", "");
        // A char array of 1000 elements starts filled with '\0', so replace turns it into 1000
        // copies of 桃. That is long enough to need the expand button, while post 1 keeps its short
        // text.
        p.put("details", new String(new char[1000]).replace('\0', '桃'));
        server.store().insert("circle_posts", "article_id", p);
        fragment.onRefresh();
        TestBackend.waitFor(() -> adapter.getData().get(0).getDetails().length() == 1000);
        View shortRow = row(1);
        assertEquals(View.GONE, shortRow.findViewById(R.id.tv_down).getVisibility());
        View longRow = row(0);
        assertEquals(View.VISIBLE, longRow.findViewById(R.id.tv_down).getVisibility());
        // tv_down swaps the short text view tv_content for the full one tv_content1, and tv_up
        // swaps them back.
        longRow.findViewById(R.id.tv_down).performClick();
        assertEquals(View.VISIBLE, longRow.findViewById(R.id.tv_content1).getVisibility());
        assertEquals(View.GONE, longRow.findViewById(R.id.tv_content).getVisibility());
        longRow.findViewById(R.id.tv_up).performClick();
        assertEquals(View.VISIBLE, longRow.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void aPhotoOpensThePreviewAndTheButtonsOpenTheirScreens() throws Exception {
        // The photo grid inside row 0 is a RecyclerView of its own, so it needs its own layout
        // before any of its rows exist.
        RecyclerView photos = row(0).findViewById(R.id.recyclerView);
        TestBackend.layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the oldest launch that has not been read yet, so each later
        // call here sees the screen opened by the click just before it.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getParcelableArrayListExtra("preview_images").size());
        fragment.getView().findViewById(R.id.text_body_right).performClick();
        assertEquals(QuanziAddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the release tab hides the circle fragment. The move_quanzi broadcast brings it
        // back once the main looper has run the work that was posted to it.
        TestBackend.tab(main, "发布", ReleaseFragment.class).getView().findViewById(R.id.iv_body).performClick();
        assertEquals(ReleaseInforMationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fragment.isHidden());
        BroadcastManager.getInstance(main).sendBroadcast("com.valnora.laifucun.updata.move_quanzi");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!fragment.isHidden());
    }

    @Test
    public void aPostWithAPictureMadeInQuanziAddAppearsInTheFeed() throws Exception {
        Gallery.putPicture("circle.png");
        QuanziAddActivity add = Robolectric.buildActivity(QuanziAddActivity.class).setup().get();
        RecyclerView labels = add.findViewById(R.id.recyclerView);
        // The three labels come from the server. Position 1 is the 农技交流 label that the post is
        // later expected to carry.
        TestBackend.waitFor(() -> labels.getAdapter().getItemCount() == 3);
        TestBackend.waitForToken(add);
        add.findViewById(R.id.tv_add_img).performClick();
        Gallery.pickFirst(add);
        ((EditText) add.findViewById(R.id.et_content)).setText("新芽配图");
        TestBackend.layout(labels);
        labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_body).performClick();
        add.findViewById(R.id.text_right).performClick();
        // A successful submit closes the add screen. The feed then shows the new post without
        // onRefresh being called here.
        TestBackend.waitFor(add::isFinishing);
        TestBackend.waitFor(() -> "新芽配图".equals(adapter.getData().get(0).getDetails()));
        String photo = adapter.getData().get(0).getPhoto();
        // The photo URL points into the stub server's img/u path. Exactly one stored upload shows
        // that the picture was sent once.
        assertTrue(photo, photo.startsWith(server.origin() + "img/u"));
        assertEquals("农技交流", adapter.getData().get(0).getCate_name());
        assertTrue(server.store().map("uploads").size() == 1);
    }

    @Test
    public void quanziAddAsksForALabelAndForText() throws Exception {
        QuanziAddActivity add = Robolectric.buildActivity(QuanziAddActivity.class).setup().get();
        RecyclerView labels = add.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> labels.getAdapter().getItemCount() == 3);
        // Submitting with no label selected gets the "choose a label" toast. Only after a label is
        // picked does the check for empty text answer.
        add.findViewById(R.id.text_right).performClick();
        TestBackend.waitFor(() -> "请选择标签".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.layout(labels);
        labels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_body).performClick();
        add.findViewById(R.id.text_right).performClick();
        TestBackend.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> posts = server.store().table("circle_posts");
        // Six rows is the number of posts in the store before this test, so neither refused submit
        // added a post.
        assertEquals(6, posts.size());
    }
}
