/*
 * Shows one post with its author, text, images, link, reward status, claimer avatars and a paged
 * comment list, and lets the user like it, comment on it, follow its author and open the claimer
 * list. Requests go through PostDetailsVM, which answers through the IPostDetailsView callbacks.
 * The four action callbacks (red packet, like, comment, follow) each re-request the details, so
 * loadDetailsComplete redraws the header from fresh data. initView and initData must both have run
 * before onCreate issues its requests, since those requests use mVM and post_id and onCreate then
 * uses tv_top_left. The page field is shared by the load-more listener and loadCommentListComplete
 * to choose between replacing and appending comments, and a Timer countdown blocks leaving the
 * screen when it is opened with isFirstIn.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.HomePagePostImageAdapter;
import com.valnora.sunshine.adapter.PostDetailsCommentAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IPostDetailsView;
import com.valnora.sunshine.viewmodel.PostDetailsVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;
import com.valnora.sunshine.widget.DialogComment;
import com.valnora.sunshine.widget.recyclerview.OnItemClickListener;
import com.valnora.sunshine.widget.recyclerview.SpaceGridItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//帖子详情
public class PostDetailsActivity extends BaseActivity implements View.OnClickListener, IPostDetailsView {
    //获取我的头像
    CircleImageView civ_myheader;
    //返回上一页
    TextView tv_top_left;
    //帖子内容
    TextView tv_contnent;
    //赞数量
    TextView tv_zan_num;
    //帖子头像
    CircleImageView iv_header;
    //帖子名称
    TextView tv_name;
    //福利图片集合
    RecyclerView recyclerViewImg;
    //评论内容
    String content;
    //福利帖子评论集合
    RecyclerView recyclerViewComment;
    //福利帖子评论适配器
    PostDetailsCommentAdapter commentAdapter;
    //帖子列表头部布局
    View viewBase;

    /**
     * Last details given to loadDetailsComplete; null until the first response, and read by the
     * claimer-list, link and follow taps.
     */
    PostDetailsBean mData;
    //点赞按钮
    LinearLayout ll_zan;
    /**
     * Swapped between the pressed and plain like images by the zan status in loadDetailsComplete.
     */
    ImageView iv_zan;
    //评论布局
    LinearLayout ll_huifu;
    //领取列表
    LinearLayout ll_red_lq;
    //评论数
    TextView tv_comment_num;
    /**
     * Holds one avatar per claimer; cleared and refilled on every details load.
     */
    LinearLayout ll_img_body;
    //领取状态数字
    TextView tv_money;

    /**
     * Visible, with the amount, only while the status is "1".
     */
    LinearLayout ll_money;
    //领取状态红包领取完成
    TextView tv_red_over;
    //关注布局
    LinearLayout ll_guan;
    /**
     * Follow-area views looked up in initView; of these only tv_guan_status reacts to taps, as the
     * follow button.
     */
    CircleImageView guan_header;
    TextView tv_guan_name;
    ImageView iv_guan_sex;
    TextView tv_guan_status;
    /**
     * Shows the post title; tapping it opens MyWebActivity with the post url.
     */
    TextView tv_link;


    /**
     * Created in initData, so it is null before that runs.
     */
    PostDetailsVM mVM;
    String post_id;
    /**
     * Current 1-based comment page; when a comment result arrives, 1 makes it replace the rows and
     * any higher value makes it append.
     */
    int page = 1;
    /**
     * Read from the intent; true starts the back-lock countdown in onCreate.
     */
    boolean isFirstIn = false;
    /**
     * Checked by both exits, the back key and the top-left button; false only while the countdown
     * runs.
     */
    boolean isCanBack = true;

    /**
     * Once cancelled a Timer cannot schedule again; the task is scheduled at most once, in
     * onCreate.
     */
    Timer timer = new Timer();
    private int recLen = 6;
    /**
     * Runs on the Timer's own thread, so the view changes are posted to the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                // Trace: the button shows 6, then 5 down to 0 on ticks one to six; tick seven
                // makes it -1, which unlocks back, so the lock lasts about seven seconds, and the
                // "-1" text is replaced in the same pass.
                recLen--;
                tv_top_left.setText("" + recLen);
                if (recLen < 0) {
                    isCanBack = true;
                    // Stops further ticks so recLen does not keep falling.
                    timer.cancel();
                    tv_top_left.setText("");
                    tv_top_left.setBackgroundResource(R.drawable.ac_back_icon);
                }
            });
        }
    };

    @Override
    public void onBackPressed() {
        // While locked the back key does nothing; otherwise the timer stops and the activity
        // finishes without the default back handling.
        if (isCanBack) {
            timer.cancel();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick posts view updates for a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 生命周期逻辑
     * 1、加载帖子详情和评论
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        setTitle("福利");
        setHeadVisibility(View.GONE);
        //帖子详情
        try {
            // These rely on mVM and post_id, set only in initData; a request failure is only
            // printed.
            mVM.getPostDetails(user_id, post_id);
            mVM.getPostDetailsCommentList(user_id, post_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
        //首次进入时倒计时结束后才能返回
        if (isFirstIn) {
            // Clears the back icon and shows the starting count; the first tick comes after one
            // second, then one every second.
            isCanBack = false;
            tv_top_left.setBackgroundResource(0);
            tv_top_left.setText("" + recLen);
            timer.schedule(task, 1000, 1000);
        } else {
            tv_top_left.setBackgroundResource(R.drawable.ac_back_icon);
        }
    }

    /**
     * UI
     * 2、描述：特殊组件
     */
    @Override
    protected void initView() {
        super.initView();
        // Inflated without a parent and added as the comment list header in initData, so the post
        // scrolls with its comments.
        viewBase = View.inflate(this, R.layout.layout_post_details_list_header, null);
        //加载头部帖子
        iv_header = viewBase.findViewById(R.id.iv_header);
        tv_name = viewBase.findViewById(R.id.tv_name);
        tv_money = viewBase.findViewById(R.id.tv_money);
        tv_red_over = viewBase.findViewById(R.id.tv_red_over);
        tv_contnent = viewBase.findViewById(R.id.tv_contnent);
        tv_link = viewBase.findViewById(R.id.tv_link);
        tv_link.setOnClickListener(this);
        ll_money = viewBase.findViewById(R.id.ll_money);
        ll_red_lq = viewBase.findViewById(R.id.ll_red_lq);
        ll_img_body = viewBase.findViewById(R.id.ll_img_body);
        recyclerViewImg = viewBase.findViewById(R.id.recyclerViewImg);
        // From here the views come from the activity layout, not the header.
        recyclerViewComment = findViewById(R.id.recyclerViewComment);
        civ_myheader = findViewById(R.id.civ_myheader);
        ll_huifu = findViewById(R.id.ll_huifu);
        ll_zan = findViewById(R.id.ll_zan);
        tv_comment_num = findViewById(R.id.tv_comment_num);
        tv_zan_num = findViewById(R.id.tv_zan_num);
        iv_zan = findViewById(R.id.iv_zan);
        ll_huifu.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_red_lq.setOnClickListener(this);

        //关注布局
        ll_guan = findViewById(R.id.ll_guan);
        guan_header = findViewById(R.id.guan_header);
        tv_guan_name = findViewById(R.id.tv_guan_name);
        tv_guan_status = findViewById(R.id.tv_guan_status);
        tv_guan_status.setOnClickListener(this);
        iv_guan_sex = findViewById(R.id.iv_guan_sex);

        // Hidden, and its clicks match no case in onClick.
        TextView tv_top_right = findViewById(R.id.tv_top_right);
        tv_top_right.setVisibility(View.GONE);
        tv_top_right.setText("···");
        tv_top_right.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("福利");
        // Also serves as the countdown label while the back lock is on.
        tv_top_left = findViewById(R.id.tv_top_left);
        tv_top_left.setOnClickListener(this);
    }

    /**
     * 3、描述：绑定数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Current user's avatar from shared preferences; a failed load shows the launcher icon.
        String face = (String) SharedPrefUtility.getParam(mContext, "face", "");
        Glide.with(mContext)
                .load(face)
                .crossFade()
                .error(R.drawable.ic_launcher)
                .into(civ_myheader);

        // onCreate reads post_id and isFirstIn after this has run.
        post_id = getIntent().getStringExtra("post_id");
        isFirstIn = getIntent().getBooleanExtra("isFirstIn", false);

        mVM = new PostDetailsVM(mContext, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerViewComment.setLayoutManager(layoutManager);
        commentAdapter = new PostDetailsCommentAdapter(R.layout.item_post_details_comment);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        //上拉加载
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Page is advanced before the request, e.g. 1 asks for "2", so
                    // loadCommentListComplete sees page above 1 and appends.
                    page++;
                    mVM.getPostDetailsCommentList(user_id, post_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerViewComment);
        recyclerViewComment.setAdapter(commentAdapter);
        //给list添加头部信息
        commentAdapter.addHeaderView(viewBase);


    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Like, comment and follow taps send requests whose callbacks reload the details.
        switch (v.getId()) {
            case R.id.ll_zan:
                //点赞
                try {
                    // The new like state appears when loadZanComplete reloads the details.
                    mVM.getPostDetailsZan(user_id, post_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_huifu:
                // A new dialog per tap; its confirm handler closes it before checking the text.
                DialogComment dialogComment = new DialogComment(mContext);
                dialogComment.show();
                dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String text, View view) {
                        dialogComment.dismiss();
                        // Null or empty text only shows a toast and sends nothing.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show(mContext, "评论内容不能为空");
                        } else {
                            // After sending, loadCommentComplete resets to page 1 and reloads.
                            content = text;
                            try {
                                mVM.getPostDetailsComment(user_id, post_id, content);
                            } catch (HttpException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.ll_red_lq://帖子领取用户列表跳转
                if (mData == null) {
                    break;
                }
                Intent intent1 = new Intent(mContext, PostDetailsUserListActivity.class);
                intent1.putExtra("post_id", post_id);
                // mData is set only in loadDetailsComplete; this case and the follow below ignore
                // a tap before that, and the link shows only once it is set. The info object goes
                // as a Serializable extra that PostDetailsUserListActivity reads back.
                intent1.putExtra("data", mData.getInfo());
                startActivity(intent1);
                break;
            case R.id.tv_link://链接
                Intent intent = new Intent();
                intent.setClass(this, MyWebActivity.class);
                intent.putExtra("content", mData.getInfo().getUrl());
                this.startActivity(intent);
                break;
            case R.id.tv_guan_status://关注
                if (mData == null) {
                    break;
                }
                try {
                    // Follows the post's author; loadFollow reloads the details to show the
                    // result.
                    mVM.getUserFollow(user_id, mData.getInfo().getUser_id());
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_top_left:
                // Same lock as the back key.
                if (isCanBack) {
                    finish();
                }
                break;

        }
    }

    /**
     * MVVM：视图和数据实现方法
     */
    //帖子详情完成
    @Override
    public void loadDetailsComplete(PostDetailsBean data, String message) {
        // Stored first so the tap handlers can use it; every read below goes through
        // data.getInfo(), which must be non-null.
        mData = data;
        Glide.with(mContext)
                .load(data.getInfo().getFace())
                .crossFade()
                .error(R.drawable.icon_error_img)
                .into(iv_header);
        tv_name.setText(data.getInfo().getNickname() + "的福利");
        tv_contnent.setText(data.getInfo().getDetails());
        tv_comment_num.setText(data.getInfo().getPing_num());
        tv_zan_num.setText(data.getInfo().getZan_num());
        // "1" shows the pressed icon and "2" the plain one; any other value leaves the icon as it
        // was.
        if ("1".equals(data.getInfo().getZan_status())) {
            iv_zan.setImageResource(R.drawable.icon_praise_press);
        } else if ("2".equals(data.getInfo().getZan_status())) {
            iv_zan.setImageResource(R.drawable.icon_praise);
        }

        // "1" shows the amount, "2" hides both the amount and the over label, "3" shows only the
        // over label; any other value leaves both as they were.
        if ("1".equals(data.getInfo().getStatus())) {//未过期
            ll_money.setVisibility(View.VISIBLE);
            tv_red_over.setVisibility(View.GONE);
            tv_money.setText(data.getInfo().getMoney());
        } else if ("2".equals(data.getInfo().getStatus())) {//领取完毕
            ll_money.setVisibility(View.GONE);
            tv_red_over.setVisibility(View.GONE);

        } else if ("3".equals(data.getInfo().getStatus())) {//过期
            ll_money.setVisibility(View.GONE);
            tv_red_over.setVisibility(View.VISIBLE);
        }

        // removeAllViews comes first because every action callback reloads the details and would
        // otherwise add the avatars again.
        if (data.getLing_list() != null && data.getLing_list().size() != 0) {//红包领取列表
            ll_red_lq.setVisibility(View.VISIBLE);
            ll_img_body.removeAllViews();
            for (int i = 0; i < data.getLing_list().size(); i++) {
                // These locals shadow the header fields viewBase and iv_header, so the header
                // views are left untouched.
                View viewBase = View.inflate(this, R.layout.layout_post_details_user_img, null);
                CircleImageView iv_header = viewBase.findViewById(R.id.iv_header);
                Glide.with(mContext)
                        .load(data.getLing_list().get(i).getFace())
                        .crossFade()
                        .error(R.drawable.icon_error_img)
                        .into(iv_header);
                ll_img_body.addView(viewBase);
            }
        } else {
            ll_red_lq.setVisibility(View.GONE);
        }

        //图片
        if (!TextUtils.isEmpty(data.getInfo().getPhoto())) {
            recyclerViewImg.setVisibility(View.VISIBLE);
            // Three-column grid; the manager and adapter are replaced on each reload.
            recyclerViewImg.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            // Added only once, because repeated reloads would otherwise stack the spacing.
            if (recyclerViewImg.getItemDecorationCount() == 0) {
                recyclerViewImg.addItemDecoration(new SpaceGridItemDecoration(10));
            }
            List<String> list = new ArrayList<>();
            //判断分割
            if (data.getInfo().getPhoto().contains(",")) {
                String[] strs = data.getInfo().getPhoto().split(",");
                for (int i = 0; i < strs.length; i++) {
                    list.add(strs[i]);
                }
            } else {
                list.add(data.getInfo().getPhoto());
            }
            HomePagePostImageAdapter adapter = new HomePagePostImageAdapter(mContext, list, R.layout.item_homepage_post_image);
            recyclerViewImg.setAdapter(adapter);
            //item点击事件
            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Rebuilds all photos as Image objects so the preview can page through them,
                    // opening at the tapped position.
                    List<Image> mSelectedImages = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Image image=new Image();
                        image.setPath(list.get(i));
                        mSelectedImages.add(image);
                    }
                    Intent intent = new Intent(mContext, PreviewImageActivity.class);
                    intent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) mSelectedImages);
                    intent.putExtra("page", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            recyclerViewImg.setVisibility(View.GONE);
        }
        //链接
        if (!TextUtils.isEmpty(data.getInfo().getTitle())) {
            tv_link.setVisibility(View.VISIBLE);
            tv_link.setText(data.getInfo().getTitle());
        } else {
            tv_link.setVisibility(View.GONE);
        }
    }

    //评论列表数据完成
    @Override
    public void loadCommentListComplete(PostDetailsCommentBean data, String message) {
        // Only a null list ends paging; a non-null list, even an empty one, calls
        // loadMoreComplete.
        if (data.getList() != null) {
            // Page 1 comes from the first load or from loadCommentComplete's reset, so it replaces
            // the rows.
            if (page == 1) {
                commentAdapter.setNewData(data.getList());
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    commentAdapter.addData(data.getList().get(i));
                }
            }
            commentAdapter.loadMoreComplete();

        } else {
            commentAdapter.loadMoreEnd();
        }
    }

    //发送红包完成
    @Override
    public void loadRedPacketComplete(String message) {
        //通知刷新页面
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.HOMEPAGE");
        // Reloads the details so the reward status and claimer avatars show the new state.
        try {
            mVM.getPostDetails(user_id, post_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    //点赞完成
    @Override
    public void loadZanComplete(String message) {
        // Reloads so the like count and icon reflect the change.
        try {
            mVM.getPostDetails(user_id, post_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

    }

    //发评论完成
    @Override
    public void loadCommentComplete(String message) {
        try {
            // Resetting to page 1 makes the new comment list replace the old rows, and the details
            // reload updates the comment count.
            page = 1;
            mVM.getPostDetails(user_id, post_id);
            mVM.getPostDetailsCommentList(user_id, post_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    //关注完成
    @Override
    public void loadFollow(String messgae) {
        try {
            // Reloads the details after following.
            mVM.getPostDetails(user_id, post_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
