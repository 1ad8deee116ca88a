/*
 * Robolectric tests for the article details and video details screens against the stub backend.
 * They cover loading, liking, commenting, the comment list link, sharing and the video's
 * fullscreen view. The static details helper opens a screen with an article id and a category and
 * waits until the title is shown. The static comment helper goes through the comment dialog; both
 * helpers are reused by the comment list test. Assertions read the views, the latest toast or
 * dialog, the intents started and the rows the backend keeps in its store tables.
 */
package com.valnora.sunshine.home;

import static com.valnora.sunshine.TestBackend.text;
import static com.valnora.sunshine.home.HomeHelper.next;
import static com.valnora.sunshine.home.HomeHelper.open;
import static com.valnora.sunshine.home.HomeHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.NewsDetailsActivity;
import com.valnora.sunshine.actview.NewsDetailsCommentListActivity;
import com.valnora.sunshine.actview.NewsVideoDetailsActivity;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogComment;
import com.valnora.sunshine.widget.DialogShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The article and the video details: like, comment, comment list and share. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {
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
     * Opens the given screen with "article_id" and the fixed category "推荐文章", then polls until the
     * title view shows the expected title, the sign that the details request has been answered. It
     * is static and package-visible so the comment list test can open a details screen too.
     */
    static <T extends Activity> T details(Class<T> type, String articleId, String title) throws Exception {
        T activity = open(type, "article_id", articleId, "cate", "推荐文章");
        TestBackend.waitFor(() -> title.equals(text(activity.getWindow().getDecorView(), R.id.china_newsdetail_title)));
        return activity;
    }

    /**
     * Shortcut the assertions use to read a counter or label by view id.
     */
    private String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Taps the reply control, checks that the newest dialog is the comment dialog, types the words
     * and sends them. The dialog must be closed afterwards even when the words are empty, which
     * the empty-comment test relies on.
     */
    static void comment(Activity activity, String words) {
        activity.findViewById(R.id.china_rands_huifu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(DialogComment.class, dialog.getClass());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(words);
        dialog.findViewById(R.id.tv_send).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void articleLoadShowsItsDetailsCommentsAndRelatedArticles() throws Exception {
        NewsDetailsActivity activity = details(NewsDetailsActivity.class, "1", "桃源村新建文化广场落成");
        // The header joins the category passed in with "-内容详情".
        assertEquals("推荐文章-内容详情", shown(activity, R.id.text_title));
        // The counters come from article 1's seeded data: 101 views, 1 like and 2 comments.
        assertEquals("浏览量: 101", shown(activity, R.id.china_newsdetails_looked));
        assertEquals("1", shown(activity, R.id.china_rands_zan));
        assertEquals("2", shown(activity, R.id.china_rands_pinglun));
        WebView web = activity.findViewById(R.id.webView_news_details);
        // The body HTML reaches the WebView through loadDataWithBaseURL, and the shadow records
        // exactly that data.
        assertEquals("<p>村里新建的文化广场今天正式落成，村民们在广场上跳起了舞。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        RecyclerView comments = activity.findViewById(R.id.china_newsdetail_pinglun);
        assertEquals("晚上来跳舞", text(comments, 0, R.id.tv_content));
        assertEquals("李小花", text(comments, 1, R.id.tv_name));
        RecyclerView related = activity.findViewById(R.id.china_newsdetail_recycler);
        assertEquals("春耕时节农技专家下乡指导", text(related, 0, R.id.tv_title));
    }

    @Test
    public void articleRelatedRowOpensThatArticle() throws Exception {
        NewsDetailsActivity activity = details(NewsDetailsActivity.class, "1", "桃源村新建文化广场落成");
        RecyclerView related = activity.findViewById(R.id.china_newsdetail_recycler);
        // Rows of a RecyclerView exist as children only after layout, so the layout must run
        // before child 0 is clicked.
        TestBackend.layout(related);
        related.getChildAt(0).performClick();
        Intent intent = next(activity);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("article_id"));
        // The category comes from the related article itself, "新闻资讯", not from the "推荐文章" this
        // screen was opened with.
        assertEquals("新闻资讯", intent.getStringExtra("cate"));
    }

    @Test
    public void articleLikeTogglesTheLike() throws Exception {
        NewsDetailsActivity activity = details(NewsDetailsActivity.class, "1", "桃源村新建文化广场落成");
        activity.findViewById(R.id.ll_zan).performClick();
        // The first click adds a like: the count goes from 1 to 2 and a success toast is shown.
        TestBackend.waitFor(() -> "2".equals(shown(activity, R.id.china_rands_zan)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_zan).performClick();
        // The second click removes that like again, back to 1.
        TestBackend.waitFor(() -> "1".equals(shown(activity, R.id.china_rands_zan)));
        // After the add and the remove, article 1 keeps exactly its one seeded like row.
        assertEquals(1, server.store().filter("article_zans", "article_id", "1").size());
    }

    @Test
    public void articleCommentIsAppended() throws Exception {
        NewsDetailsActivity activity = details(NewsDetailsActivity.class, "2", "春耕时节农技专家下乡指导");
        comment(activity, "学到了");
        // Article 2 starts with no comments, so one sent comment makes the count 1 and puts the
        // comment in row 0.
        TestBackend.waitFor(() -> "1".equals(shown(activity, R.id.china_rands_pinglun)));
        assertEquals("学到了", text((RecyclerView) activity.findViewById(R.id.china_newsdetail_pinglun), 0, R.id.tv_content));
    }

    @Test
    public void articleShareSendsToWechat() throws Exception {
        NewsDetailsActivity activity = details(NewsDetailsActivity.class, "2", "春耕时节农技专家下乡指导");
        activity.findViewById(R.id.text_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(DialogShare.class, share.getClass());
        assertEquals("分享资讯", text(share.getWindow().getDecorView(), R.id.tv_title));
        // Picking the WeChat moments target must close the share dialog.
        share.findViewById(R.id.tv_wx_cir).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void videoLoadPlaysTheVideoAddress() throws Exception {
        NewsVideoDetailsActivity activity = details(NewsVideoDetailsActivity.class, "7", "手语视频：自我介绍");
        WebView web = activity.findViewById(R.id.webView_news_details);
        // The video's address is the backend origin plus "video/7.mp4", loaded as a URL rather
        // than as HTML data.
        assertEquals(server.origin() + "video/7.mp4", shadowOf(web).getLastLoadedUrl());
        assertEquals("2", shown(activity, R.id.china_rands_pinglun));
        assertEquals("学会了", text((RecyclerView) activity.findViewById(R.id.china_newsdetail_pinglun), 1, R.id.tv_content));
    }

    @Test
    public void videoLikeAndCommentReload() throws Exception {
        NewsVideoDetailsActivity activity = details(NewsVideoDetailsActivity.class, "8", "手语视频：日常对话");
        activity.findViewById(R.id.ll_zan).performClick();
        // Article 8 starts with no likes and no comments, so each counter reads 1 after one
        // action, and the comment is stored with its content.
        TestBackend.waitFor(() -> "1".equals(shown(activity, R.id.china_rands_zan)));
        comment(activity, "很实用");
        TestBackend.waitFor(() -> "1".equals(shown(activity, R.id.china_rands_pinglun)));
        assertEquals("很实用", server.store().filter("article_comments", "article_id", "8").get(0).getString("content"));
    }

    @Test
    public void videoEmptyCommentShowsItsMessage() throws Exception {
        NewsVideoDetailsActivity activity = details(NewsVideoDetailsActivity.class, "8", "手语视频：日常对话");
        // With empty words comment() still sees the dialog closed, but a toast is shown and
        // nothing is stored for article 8.
        comment(activity, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().filter("article_comments", "article_id", "8").size());
    }

    @Test
    public void videoCommentsLinkAndShare() throws Exception {
        NewsVideoDetailsActivity activity = details(NewsVideoDetailsActivity.class, "8", "手语视频：日常对话");
        // The comment counter area opens the comment list for this article id.
        activity.findViewById(R.id.ll_pinglun).performClick();
        Intent intent = next(activity);
        assertEquals(NewsDetailsCommentListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("article_id"));
        activity.findViewById(R.id.text_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(DialogShare.class, share.getClass());
        share.findViewById(R.id.tv_wx_friend).performClick();
        assertFalse(share.isShowing());
    }
    @Test
    public void videoShareBeforeTheDetailsIsIgnored() throws Exception {
        // Opened without details() because article 99 never gets a title; the backend answers with
        // a "文章不存在" toast.
        NewsVideoDetailsActivity activity = open(NewsVideoDetailsActivity.class, "article_id", "99", "cate", "推荐文章");
        TestBackend.waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no details loaded the share button must do nothing, so the newest dialog is not a
        // share dialog.
        activity.findViewById(R.id.text_right).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogShare);
    }

    @Test
    public void videoFullscreenTakesTheWholeWindowAndReturns() throws Exception {
        NewsVideoDetailsActivity activity = details(NewsVideoDetailsActivity.class, "7", "手语视频：自我介绍");
        WebView web = activity.findViewById(R.id.webView_news_details);
        ViewGroup holder = activity.findViewById(R.id.mFrameLayout);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Simulates the WebView asking for fullscreen, passing a plain view and a callback that
        // does nothing.
        chrome.onShowCustomView(new View(activity), () -> { });
        // The custom view goes into the holder frame, the WebView is hidden and the screen turns
        // landscape; hiding undoes all three.
        assertEquals(1, holder.getChildCount());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        chrome.onHideCustomView();
        assertEquals(0, holder.getChildCount());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
