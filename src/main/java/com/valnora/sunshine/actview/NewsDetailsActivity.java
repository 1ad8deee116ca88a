/*
 * Shows one article with its stats, comments and related articles. initData reads article_id and
 * cate and creates the view model. onCreate requests the details and registers a receiver that
 * requests them again when the update action is broadcast; onDestroy removes it.
 * loadNewsDetailsComplete keeps the latest bean and redraws everything except the HTML body, which
 * it loads only on the first result. Likes and new comments re-request the details so the counts
 * follow the server. Sharing needs the bean and, when the article has a photo, a thumbnail loaded
 * first.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.NewsDetailsCommentAdapter;
import com.valnora.sunshine.adapter.NewsDetailstArticlesAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.HomePageNewsListBean;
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

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 新闻详情-文章
 */
public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener, INewsDetailsView {
    TextView china_newsdetail_title, china_newsdetails_time, china_newsdetails_looked;
    RecyclerView china_newsdetail_recycler, china_newsdetail_pinglun;
    ImageView civ_myheader, iv_zan;
    TextView china_rands_pinglun, china_rands_zan;
    WebView webView_news_details;
    /**
     * Both come from intent extras in initData; cate is used only to build the title.
     */
    String article_id, cate;
    /**
     * Null until the first response, which lets share clicks be ignored early and lets
     * loadNewsDetailsComplete detect its first call.
     */
    NewsDetailsBean newsDetailsBean;
    NewsDetailsVM mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_details);
        // The header's right text acts as the share button and is handled under text_right in
        // onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText(" · · · ");
        mHeadRightText.setOnClickListener(this);
        // Needs article_id and mVM, both set in initData, to be ready at this point.
        try {
            mVM.getNewsDetailsData(user_id, article_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        // Each broadcast of this action re-requests the same article, so changes made on other
        // screens show up here.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.News_details", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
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
        // Removes the receiver registered under this action in onCreate before the activity is
        // torn down.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.News_details");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        china_newsdetail_title = findViewById(R.id.china_newsdetail_title);
        china_newsdetails_time = findViewById(R.id.china_newsdetails_time);
        china_newsdetails_looked = findViewById(R.id.china_newsdetails_looked);
        webView_news_details = findViewById(R.id.webView_news_details);
        china_newsdetail_recycler = findViewById(R.id.china_newsdetail_recycler);
        china_newsdetail_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        china_newsdetail_pinglun = findViewById(R.id.china_newsdetail_pinglun);
        china_newsdetail_pinglun.setLayoutManager(new LinearLayoutManager(mContext));
        civ_myheader = findViewById(R.id.civ_myheader);
        china_rands_pinglun = findViewById(R.id.china_rands_pinglun);
        china_rands_zan = findViewById(R.id.china_rands_zan);
        iv_zan = findViewById(R.id.iv_zan);
        ((LinearLayout) findViewById(R.id.china_rands_huifu)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_pinglun)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_zan)).setOnClickListener(this);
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
                // Final so that the listener below can dismiss it.
                final DialogComment dialogComment = new DialogComment(mContext);
                dialogComment.show();
                dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String cont, View view) {
                        // The dialog closes before the check, so empty input just closes it with a
                        // toast and sends nothing.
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
            case R.id.text_right://分享
                // Shares before the first details arrive are dropped, because share reads link and
                // title from the bean.
                if (newsDetailsBean == null) {
                    return;
                }
                // With a photo, the bitmap loads asynchronously and the share dialog opens only
                // when it is ready; if loading never succeeds, onResourceReady does not run and no
                // dialog appears.
                if (!TextUtils.isEmpty(newsDetailsBean.getDetail().getPhoto())) {
                    Glide.with(mContext).load(newsDetailsBean.getDetail().getPhoto()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            share(BitmapUtil.createBitmapThumbnail(resource, true));
                        }
                    });
                } else {
                    share(null);
                }
                break;
            case R.id.ll_pinglun://跳转评论
                Intent intent = new Intent(mContext, NewsDetailsCommentListActivity.class);
                intent.putExtra("article_id", article_id);
                startActivity(intent);
                break;
            case R.id.ll_zan://点赞
                try {
                    mVM.getNewsDetailsZanData(user_id, article_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * bp is the thumbnail, or null when the article has no photo.
     */
    private void share(final Bitmap bp) {
        final DialogShare dShsre = new DialogShare(mContext);
        dShsre.show();
        dShsre.setTitle("分享资讯");
        dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
            @Override
            public void onButtonClickWxFriend(View view) {
                // Both buttons send the same link and use the title as both title and description;
                // only the last argument differs between them.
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

    @Override
    public void loadNewsDetailsComplete(NewsDetailsBean data) {
        // Computed before the field is overwritten, so it is true only on the first response.
        boolean first = newsDetailsBean == null;
        newsDetailsBean = data;
        setTitle(cate + "-内容详情");
        china_newsdetail_title.setText(data.getDetail().getTitle());
        china_newsdetails_looked.setText("浏览量: " + data.getDetail().getViews());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // create_time holds seconds; appending "000" turns it into milliseconds, e.g. "1600000000"
        // becomes 1600000000000.
        china_newsdetails_time.setText("时间: " + formatter.format(new Date(Long.valueOf(data.getDetail().getCreate_time() + "000"))));
        china_rands_zan.setText(data.getDetail().getZan());
        china_rands_pinglun.setText(data.getDetail().getPing_num());
        if (first) {
            // Loading the body only once keeps the WebView's content and scroll position when
            // likes or comments trigger a refresh.
            webView_news_details.loadDataWithBaseURL(null, data.getDetail().getContent(), "text/html", "UTF-8", null);
        }
        // Avatar URL cached under "face", which the profile editor writes after a save; an empty
        // value falls back to the error image.
        String face = (String) SharedPrefUtility.getParam(this, "face", "");
        Glide.with(mContext).load(face).crossFade().error(R.drawable.icon_error_img).into(civ_myheader);
        // Only "1" shows the pressed like icon; any other value shows the normal one.
        if ("1".equals(data.getDetail().getIs_click())) {
            iv_zan.setBackgroundResource(R.drawable.icon_zan_pressed);
        } else {
            iv_zan.setBackgroundResource(R.drawable.icon_zan);
        }
        // New adapters are built on each response, so the lists always match the latest data.
        china_newsdetail_pinglun.setAdapter(new NewsDetailsCommentAdapter(R.layout.item_news_details_comment, data.getComment_list()));
        NewsDetailstArticlesAdapter articlesAdapter = new NewsDetailstArticlesAdapter(R.layout.item_news_details_articles, data.getArticle_list());
        articlesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A related article opens another instance of this activity, with its own id and
                // category.
                HomePageNewsListBean.ListBean bean = (HomePageNewsListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("article_id", bean.getArticle_id());
                intent.putExtra("cate", bean.getCate());
                startActivity(intent);
            }
        });
        china_newsdetail_recycler.setAdapter(articlesAdapter);
    }

    @Override
    public void loadZanComplete(String message) {
        // Re-requests the details so the like count and icon match the server.
        ToastUtils.show(mContext, message);
        try {
            mVM.getNewsDetailsData(user_id, article_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSubmitPingComplete(String message) {
        ToastUtils.show(mContext, message);
        // Re-requests the details so the comment count and list include the new comment.
        try {
            mVM.getNewsDetailsData(user_id, article_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
