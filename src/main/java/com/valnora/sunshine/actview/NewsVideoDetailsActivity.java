/*
 * Shows one video news item. It requests the item's details through NewsDetailsVM, which answers
 * through the INewsDetailsView callbacks. Those callbacks fill in the title, view count, date,
 * like and comment counts, and the comment list. On the first answer only, they also set up a
 * WebView that plays the video URL. Liking, commenting and a broadcast under a fixed action all
 * trigger a fresh details request, so the screen is redrawn from the server's reply rather than
 * patched locally. A custom WebChromeClient moves fullscreen video into a FrameLayout and forces
 * landscape, and onConfigurationChanged switches the window's fullscreen flags to match.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.NewsDetailsCommentAdapter;
import com.valnora.sunshine.adapter.NewsDetailstArticlesAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.NewsDetailsBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.BitmapUtil;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.utils.WxShareUtils;
import com.valnora.sunshine.view.INewsDetailsView;
import com.valnora.sunshine.viewmodel.NewsDetailsVM;
import com.valnora.sunshine.widget.DialogComment;
import com.valnora.sunshine.widget.DialogShare;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 新闻详情-视频
 */
public class NewsVideoDetailsActivity extends BaseActivity implements View.OnClickListener, INewsDetailsView {
    TextView china_newsdetail_title, china_newsdetails_time, china_newsdetails_looked;
    RecyclerView china_newsdetail_recycler, china_newsdetail_pinglun;
    LinearLayout china_rands_huifu;
    CircleImageView civ_myheader;
    LinearLayout ll_pinglun, ll_zan;//评论和点赞
    TextView china_rands_pinglun, china_rands_zan;
    /**
     * Both values come from intent extras in initData; article_id goes with every request, and
     * cate prefixes the screen title.
     */
    String article_id,cate;
    ImageView iv_zan;

    WebView webView_news_details;

    /**
     * Thumbnail of the article photo handed to the share call; it is set to null when the item has
     * no photo, so that share goes out without an image.
     */
    Bitmap bp = null;
    /**
     * Last details received; it stays null until the first loadNewsDetailsComplete, and the share
     * buttons read it.
     */
    NewsDetailsBean newsDetailsBean;
    NewsDetailstArticlesAdapter articlesAdapter;
    NewsDetailsVM mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_details);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText(" · · · ");
        mHeadRightText.setOnClickListener(this);

        // Needs mVM, user_id and article_id to be set already; initData assigns mVM and
        // article_id. A failed request is only printed, so the views stay empty.
        try {
            mVM.getNewsDetailsData(user_id, article_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        // Any broadcast with this action reruns the details request; onDestroy removes the
        // receiver by the same action string, so the two strings must stay identical.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.News_details", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //接受广播事件处理代码
                try {
                    mVM.getNewsDetailsData(user_id, article_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.News_details");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        china_newsdetail_title = (TextView) findViewById(R.id.china_newsdetail_title);

        china_newsdetails_time = (TextView) findViewById(R.id.china_newsdetails_time);
        china_newsdetails_looked = (TextView) findViewById(R.id.china_newsdetails_looked);

        webView_news_details = (WebView) findViewById(R.id.webView_news_details);

        china_newsdetail_recycler = (RecyclerView) findViewById(R.id.china_newsdetail_recycler);
        china_newsdetail_pinglun = (RecyclerView) findViewById(R.id.china_newsdetail_pinglun);
        china_rands_huifu = (LinearLayout) findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        civ_myheader = (CircleImageView) findViewById(R.id.civ_myheader);

        ll_pinglun = (LinearLayout) findViewById(R.id.ll_pinglun);
        ll_pinglun.setOnClickListener(this);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_zan.setOnClickListener(this);
        china_rands_pinglun = (TextView) findViewById(R.id.china_rands_pinglun);
        china_rands_zan = (TextView) findViewById(R.id.china_rands_zan);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);

        // Each RecyclerView gets its own manager, because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        china_newsdetail_recycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        china_newsdetail_pinglun.setLayoutManager(linearLayoutManager2);
        // Container that receives the player's view when a video goes fullscreen.
        mFrameLayout = (FrameLayout) findViewById(R.id.mFrameLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        article_id = getIntent().getStringExtra("article_id");
        cate = getIntent().getStringExtra("cate");
        mVM = new NewsDetailsVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.china_rands_huifu://评论
                // The dialog closes before the text is checked. An empty comment only shows a
                // toast; a non-empty one is submitted, and loadSubmitPingComplete then reloads the
                // details.
                final DialogComment dialogComment = new DialogComment(mContext);
                dialogComment.show();
                dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String cont, View view) {
                        dialogComment.dismiss();
                        if (TextUtils.isEmpty(cont)) {
                            ToastUtils.show(mContext, "评论内容不能为空");
                        } else {
                            try {
                                mVM.getNewsDetailsSubmitCommentData(user_id, article_id, cont);
                            } catch (HttpException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            // Share needs the loaded details for the link and title, so it waits for the first
            // response.
            case R.id.text_right://分享
                // newsDetailsBean is set only once loadNewsDetailsComplete has run; a tap before
                // that is ignored.
                if (newsDetailsBean == null) {
                    break;
                }
                // With a photo, the dialog opens only after Glide delivers the bitmap, so it
                // appears after a short delay. Its thumbnail is stored in bp for either button to
                // use.
                if (!TextUtils.isEmpty(newsDetailsBean.getDetail().getPhoto())) {
                    Glide.with(mContext).load(newsDetailsBean.getDetail().getPhoto()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bp = BitmapUtil.createBitmapThumbnail(resource, true);
                            final DialogShare dShsre = new DialogShare(mContext);
                            dShsre.show();
                            dShsre.setTitle("分享资讯");
                            dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                                @Override
                                public void onButtonClickWxFriend(View view) {
                                    // Both buttons send the same link, the title (used twice) and
                                    // the bitmap; they differ only in the last argument, 1 here
                                    // and 2 in the other button.
                                    WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", newsDetailsBean.getDetail().getFx_url(),
                                            newsDetailsBean.getDetail().getTitle(), newsDetailsBean.getDetail().getTitle(), bp, 1);
                                    dShsre.dismiss();
                                }

                                @Override
                                public void onButtonClickWxCir(View view) {
                                    WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", newsDetailsBean.getDetail().getFx_url(),
                                            newsDetailsBean.getDetail().getTitle(), newsDetailsBean.getDetail().getTitle(), bp, 2);
                                    dShsre.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    // Clears any thumbnail kept from an earlier share, so this share is sent
                    // without an image.
                    bp = null;
                    final DialogShare dShsre = new DialogShare(mContext);
                    dShsre.show();
                    dShsre.setTitle("分享资讯");
                    dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                        @Override
                        public void onButtonClickWxFriend(View view) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", newsDetailsBean.getDetail().getFx_url(),
                                    newsDetailsBean.getDetail().getTitle(), newsDetailsBean.getDetail().getTitle(), bp, 1);
                            dShsre.dismiss();
                        }

                        @Override
                        public void onButtonClickWxCir(View view) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", newsDetailsBean.getDetail().getFx_url(),
                                    newsDetailsBean.getDetail().getTitle(), newsDetailsBean.getDetail().getTitle(), bp, 2);
                            dShsre.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_pinglun://跳转评论

                // Opens the full comment list for the same article id.
                Intent intent = new Intent(mContext, NewsDetailsCommentListActivity.class);
                intent.putExtra("article_id", article_id);
                startActivity(intent);
                break;
            case R.id.ll_zan://点赞
                try {
                    // The reply arrives in loadZanComplete, which refetches the details to update
                    // the like count and icon.
                    mVM.getNewsDetailsZanData(user_id, article_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Ensures the WebView is configured and the video URL loaded only on the first details
     * response. Later refreshes after a like or comment leave the playing video untouched.
     */
    boolean isFrist = true;

    @Override
    public void loadNewsDetailsComplete(NewsDetailsBean data) {
        newsDetailsBean = data;
        setTitle(cate+"-内容详情");
        china_newsdetail_title.setText(data.getDetail().getTitle());
        china_newsdetails_looked.setText("浏览量: " + data.getDetail().getViews());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The server time is in seconds, and appending "000" turns it into milliseconds for Date.
        // For example, "12" becomes 12000 ms. A non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        String ss = formatter.format(new Date(Long.valueOf(data.getDetail().getCreate_time() + "000")));
        china_newsdetails_time.setText("时间: " + ss);

        china_rands_zan.setText(data.getDetail().getZan());
        china_rands_pinglun.setText(data.getDetail().getPing_num());

        if (isFrist) {
            isFrist = false;
            // The video field is loaded as an ordinary page URL in the WebView.
            webView_news_details.loadUrl(data.getDetail().getVideo());
            WebSettings settings = webView_news_details.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAllowFileAccess(true);
            settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            settings.setUseWideViewPort(true);

            //参数值： LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
            //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);

            // The chrome client is kept in a field, while the view client stays local because
            // nothing else refers to it.
            mInsideWebChromeClient = new InsideWebChromeClient();
            final InsideWebViewClient mInsideWebViewClient = new InsideWebViewClient();
            webView_news_details.setWebChromeClient(mInsideWebChromeClient);
            webView_news_details.setWebViewClient(mInsideWebViewClient);
            settings.setJavaScriptEnabled(true);
            // setCacheMode is called three times in this block; only this last value,
            // LOAD_CACHE_ELSE_NETWORK, is in effect afterwards.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


            webView_news_details.getSettings().

                    setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView_news_details.getSettings().

                    setLoadsImagesAutomatically(true);

        }

        // The user's own avatar comes from the saved "face" preference, which defaults to an empty
        // string; Glide shows the error drawable when the load fails.
        String face = (String) SharedPrefUtility.getParam(this, "face", "");
        Glide.with(mContext).load(face).crossFade().error(R.drawable.icon_error_img).into(civ_myheader);

        // Only the exact string "1" counts as already liked; any other value, including null,
        // shows the plain icon.
        if ("1".equals(data.getDetail().getIs_click())) {
            iv_zan.setBackgroundResource(R.drawable.icon_zan_pressed);
        } else {
            iv_zan.setBackgroundResource(R.drawable.icon_zan);
        }

        // A new manager and adapter are built on every response, so the comment list is fully
        // replaced by the latest comment_list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        china_newsdetail_pinglun.setLayoutManager(linearLayoutManager);
        NewsDetailsCommentAdapter commentAdapter = new NewsDetailsCommentAdapter(R.layout.item_news_details_comment, data.getComment_list());
        china_newsdetail_pinglun.setAdapter(commentAdapter);
    }

    /**
     * The message is ignored; success shows up when the reloaded details redraw the count and the
     * like icon.
     */
    @Override
    public void loadZanComplete(String message) {
        try {
            mVM.getNewsDetailsData(user_id, article_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as after a like: reloads the details so the new comment and count appear.
     */
    @Override
    public void loadSubmitPingComplete(String message) {
        try {
            mVM.getNewsDetailsData(user_id, article_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    private FrameLayout mFrameLayout;

    /**
     * Handles fullscreen video. The player's view is moved into mFrameLayout while the WebView is
     * hidden, and both are restored on exit. mCustomView is non-null exactly while fullscreen is
     * active.
     */
    private class InsideWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while a view is already shown is refused at once through that
            // request's own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mFrameLayout.addView(mCustomView);
            mCustomViewCallback = callback;
            webView_news_details.setVisibility(View.GONE);
            // If the activity receives the resulting change itself, onConfigurationChanged adds
            // the fullscreen window flag.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
        }

        /**
         * 退出全屏
         */
        @Override
        public void onHideCustomView() {
            // The WebView is made visible before the null check, so it reappears even when no
            // custom view was recorded.
            webView_news_details.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            // Tells the WebView its custom view is gone before the field is cleared, so a later
            // show request is accepted again.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
            super.onHideCustomView();
        }
    }

    private InsideWebChromeClient mInsideWebChromeClient;

    /**
     * Keeps navigation inside this WebView: the URL is loaded here, and returning true stops the
     * system from handing it to another app.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写退出之后返回到应用
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 监听横竖屏幕
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }
}
