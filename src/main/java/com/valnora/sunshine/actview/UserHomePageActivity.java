/*
 * Shows one user's home page: header stats, a paged list of posts in a RecyclerView, and a
 * business-card section whose layout depends on a status code from the server. UserHomePageVM runs
 * the requests and answers through the IUserHomePageView callbacks, which fill the views and store
 * userOtherBean, userBusinessCardBean and yong_id for onClick to read later. One page counter
 * links load-more, pull-to-refresh and the list callback. Whether the viewer owns the page is
 * decided each time by comparing the viewed _user_id with the inherited user_id. A broadcast
 * receiver reloads the card while the activity lives.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.UserHomePageDynamicListAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.jg.activity.ChatActivity;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IUserHomePageView;
import com.valnora.sunshine.viewmodel.UserHomePageVM;
import com.valnora.sunshine.widget.CustomLoadMoreView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*
 * 用户个人主页
 * */
public class UserHomePageActivity extends BaseActivity implements IUserHomePageView, SwipeRefreshLayout.OnRefreshListener {

    //主页所属用户id
    String _user_id;
    /**
     * Set from the business card in loadUserBusinessCardComplete and sent as the "id" extra when a
     * non-owner opens the earnings list; it stays null until a card has arrived.
     */
    String yong_id;
    //用户数据对象
    UserOtherBean userOtherBean;
    //名片数据对象
    UserBusinessCardBean userBusinessCardBean;
    //用户头像
    CircleImageView iv_header;
    //动态数量
    TextView tv_dynamic_num;
    //关注的数量
    TextView tv_follow_num;
    //粉丝数量
    TextView tv_fans_num;
    //访客数量
    TextView tv_visitor_num;
    //个性签名
    TextView tv_sign;
    //跳转链接
    TextView tv_link;
    //个人动态
    TextView tv_personal_dynamics;
    //名片介绍
    TextView tv_business_card;
    //关注状态
    TextView tv_follow_status;
    //消息
    TextView tv_msg;
    //个人动态和名片两个主体之一
    LinearLayout ll_body1,ll_body2;
    //名片內容
    TextView tv_card_content;
    //名片图片容器
    LinearLayout ll_img_body;
    //收益按钮（本人显示修改）
    TextView tv_get_yj;
    //刷新
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    UserHomePageDynamicListAdapter adapter;
    /**
     * Page number of the post list, starting at 1; loadUserHomePageComplete replaces the list when
     * it is 1 and appends otherwise.
     */
    int page = 1;
    /**
     * Created in initData with this activity as its callback target, so every request result comes
     * back through the load...Complete methods below.
     */
    UserHomePageVM mVm;

    @Override
    protected void initView() {
        super.initView();
        iv_header = findViewById(R.id.iv_header);
        tv_dynamic_num = findViewById(R.id.tv_dynamic_num);
        tv_follow_num = findViewById(R.id.tv_follow_num);
        tv_fans_num = findViewById(R.id.tv_fans_num);
        tv_visitor_num = findViewById(R.id.tv_visitor_num);
        tv_follow_status = findViewById(R.id.tv_follow_status);
        // Each clickable view is given this activity as its listener, so all taps are routed
        // through the single onClick switch below.
        tv_follow_status.setOnClickListener(this);
        tv_msg = findViewById(R.id.tv_msg);
        tv_msg.setOnClickListener(this);
        tv_sign = findViewById(R.id.tv_sign);
        tv_link = findViewById(R.id.tv_link);
        tv_link.setOnClickListener(this);
        tv_personal_dynamics = findViewById(R.id.tv_personal_dynamics);
        tv_business_card = findViewById(R.id.tv_business_card);
        tv_get_yj = findViewById(R.id.tv_get_yj);
        tv_personal_dynamics.setOnClickListener(this);
        tv_business_card.setOnClickListener(this);
        tv_get_yj.setOnClickListener(this);
        ll_body1 = findViewById(R.id.ll_body1);
        ll_body2 = findViewById(R.id.ll_body2);
        tv_card_content = findViewById(R.id.tv_card_content);
        ll_img_body = findViewById(R.id.ll_img_body);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before any request is made; onCreate, the load-more listener, onRefresh and
        // onClick all call through it.
        mVm = new UserHomePageVM(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserHomePageDynamicListAdapter(R.layout.item_user_homepage_dynamic_list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires every item in the adapter to be a
                // MyRedPackOutListBean.ListData, as the list callback supplies; the tapped post's
                // id is passed to PostDetailsActivity as "post_id".
                MyRedPackOutListBean.ListData data = (MyRedPackOutListBean.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("post_id", data.getPost_id());
                mContext.startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    // Incremented before the request so the callback sees page > 1 and appends;
                    // for example, after two load-more calls page is 3 and the third batch is
                    // added after the first two.
                    page++;
                    mVm.getUserList(_user_id, String.valueOf(page));
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_homepage);
        // Every request and every ownership check uses this id, and those checks call
        // _user_id.equals, so callers must supply the "_user_id" extra.
        _user_id = getIntent().getStringExtra("_user_id");
        try {
            // User info, the first page of posts and the business card are requested together;
            // each result comes back through its own callback, so the order they arrive in does
            // not matter.
            mVm.getUserInfo(user_id, _user_id);
            mVm.getUserList(_user_id, String.valueOf(page));
            mVm.getBusinesscard(_user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }

        // Any broadcast on this action reloads only the business card, which reruns
        // loadUserBusinessCardComplete and rebuilds the card views and images.
        BroadcastManager.getInstance(mContext).addAction("com.valnora.laifucun.updata.MY_USER_HOMEPAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    mVm.getBusinesscard(_user_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it is not kept after the activity is
        // destroyed.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.MY_USER_HOMEPAGE");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_follow_status:
                try {
                    // Sends a follow request for the viewed user; on success loadSuccessFollow
                    // shows the message and fetches the user info again so the follow label is
                    // refreshed.
                    mVm.getUserFollow(user_id, _user_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_msg:
                // userOtherBean is set only in loadUserOtherComplete; a tap before that is ignored.
                if (userOtherBean == null) {
                    break;
                }
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("conv_title", userOtherBean.getUser_info().getNickname());
                // The chat target id is the viewed user's id with a "yps_" prefix, and the
                // nickname from the loaded user info is used as the conversation title.
                intent.putExtra("targetId", "yps_" + _user_id);
                intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");
                startActivity(intent);
                break;
            case R.id.tv_link:
                intent = new Intent();
                intent.setClass(this, MyWebActivity.class);
                intent.putExtra("content", userBusinessCardBean.getInfo().getMingpian_url());
                startActivity(intent);
                break;
            case R.id.tv_personal_dynamics:// 个人动态
                // The selected tab is drawn dark at 22 and the other light at 16; opening the
                // posts tab always hides the earnings button.
                tv_personal_dynamics.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_personal_dynamics.setTextSize(22);
                tv_business_card.setTextColor(getResources().getColor(R.color.color_gray_999));
                tv_business_card.setTextSize(16);
                ll_body1.setVisibility(View.VISIBLE);
                ll_body2.setVisibility(View.GONE);
                tv_get_yj.setVisibility(View.GONE);
                break;
            case R.id.tv_business_card:// 名片介绍
                // The card tab does nothing until the card has loaded, because the status checks
                // below read userBusinessCardBean.
                if (userBusinessCardBean == null) {
                    break;
                }
                tv_personal_dynamics.setTextColor(getResources().getColor(R.color.color_gray_999));
                tv_personal_dynamics.setTextSize(16);
                tv_business_card.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_business_card.setTextSize(22);
                ll_body1.setVisibility(View.GONE);
                ll_body2.setVisibility(View.VISIBLE);
                // Statuses 1 and 4 hide the earnings button, 2 shows it only to the owner, and 3
                // always shows it; any other value leaves its visibility unchanged.
                if ("1".equals(userBusinessCardBean.getInfo().getStatus())) {
                    tv_get_yj.setVisibility(View.GONE);
                } else if ("2".equals(userBusinessCardBean.getInfo().getStatus())) {
                    // 本人才显示
                    if (_user_id.equals(user_id)) {
                        tv_get_yj.setVisibility(View.VISIBLE);
                    } else {
                        tv_get_yj.setVisibility(View.GONE);
                    }
                } else if ("3".equals(userBusinessCardBean.getInfo().getStatus())) {
                    tv_get_yj.setVisibility(View.VISIBLE);
                } else if ("4".equals(userBusinessCardBean.getInfo().getStatus())) {
                    tv_get_yj.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_get_yj:
                // The same button opens the card editor for the owner and, for anyone else, the
                // earnings list for yong_id from the card.
                if (_user_id.equals(user_id)) {
                    // 修改
                    startActivity(new Intent(mContext, RedPackShareReleaseInforMationActivity.class));
                } else {
                    // 收益详情
                    intent = new Intent(mContext, RedPacketShareEarnListActivity.class);
                    intent.putExtra("id", yong_id);
                    mContext.startActivity(intent);

                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Resetting to 1 makes the callback replace the list instead of appending to it.
            page = 1;
            mVm.getUserList(_user_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUserOtherComplete(UserOtherBean data, String messgae) {
        userOtherBean = data;
        // A failed avatar load shows the error drawable in place of the image.
        Glide.with(mContext).load(data.getUser_info().getFace()).crossFade().error(R.drawable.icon_error_img).into(iv_header);
        setTitle(data.getUser_info().getNickname());
        tv_dynamic_num.setText(data.getUser_info().getDynamic_num());
        tv_follow_num.setText(data.getUser_info().getFollow_num());
        tv_fans_num.setText(data.getUser_info().getFans_num());
        tv_visitor_num.setText(data.getUser_info().getVisitor_num());
        tv_sign.setText(data.getUser_info().getGxqm());
        // is_follow "1" gives the followed label, and every other value gives the follow label.
        if ("1".equals(data.getUser_info().getIs_follow())) {
            tv_follow_status.setText("已关注");
        } else {
            tv_follow_status.setText("关注");
        }
        // Both the follow and message buttons are hidden whenever user info loads, whatever the
        // follow state is.
        tv_follow_status.setVisibility(View.GONE);
        tv_msg.setVisibility(View.GONE);
    }

    @Override
    public void loadUserHomePageComplete(MyRedPackOutListBean data, String messgae) {
        // A null list ends paging with loadMoreEnd; both branches stop the refresh spinner so it
        // does not keep spinning after a result arrives.
        if (data.getList() != null) {
            if (page == 1) {
                adapter.setNewData(data.getList());
            } else {
                // Items are appended one at a time after the existing data, keeping the earlier
                // pages in place.
                for (int i = 0; i < data.getList().size(); i++) {
                    adapter.addData(data.getList().get(i));
                }
            }
            adapter.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreEnd();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadUserBusinessCardComplete(UserBusinessCardBean data, String messgae) {
        // 名片信息
        userBusinessCardBean = data;
        // Kept so the earnings button can pass it on later in onClick.
        yong_id = data.getInfo().getYong_id();
        // Status=1，显示个人动态，隐藏名片按钮和收益按钮
        if ("1".equals(data.getInfo().getStatus())) {
            ll_body1.setVisibility(View.VISIBLE);
            ll_body2.setVisibility(View.GONE);
            tv_personal_dynamics.setTextColor(getResources().getColor(R.color.color_gray_333));
            tv_personal_dynamics.setTextSize(22);
            tv_business_card.setVisibility(View.GONE);
            tv_get_yj.setVisibility(View.GONE);
            // Status=2，非本人显示个人动态，隐藏名片按钮和收益按钮
        } else if ("2".equals(data.getInfo().getStatus())) {
            // For an owner with status 2 nothing changes here, so the layout stays as it was and
            // only the owner styling below is applied.
            if (!_user_id.equals(user_id)) {
                // 不是本人
                ll_body1.setVisibility(View.VISIBLE);
                ll_body2.setVisibility(View.GONE);
                tv_personal_dynamics.setTextColor(getResources().getColor(R.color.color_gray_333));
                tv_personal_dynamics.setTextSize(22);
                // 隐藏名片按钮
                tv_business_card.setVisibility(View.GONE);
                tv_get_yj.setVisibility(View.GONE);
            }
            // Status=3，显示收益按钮
        } else if ("3".equals(data.getInfo().getStatus())) {
            tv_get_yj.setVisibility(View.VISIBLE);
            // Status=4，显示名片内容，隐藏收益按钮
        } else if ("4".equals(data.getInfo().getStatus())) {
            ll_body1.setVisibility(View.GONE);
            ll_body2.setVisibility(View.VISIBLE);
            tv_get_yj.setVisibility(View.GONE);
        }

        // 本人才显示修改按钮
        if (_user_id.equals(user_id)) {
            tv_get_yj.setText("修改");
            tv_get_yj.setTextColor(getResources().getColor(R.color.color_gray_333));
            tv_get_yj.setBackgroundResource(R.drawable.bg_circle_shape_white_black_line_15);
        }

        // The link is only shown and labelled when a title exists; an empty title leaves the
        // link's visibility as it was.
        if (!TextUtils.isEmpty(data.getInfo().getMingpian_title())) {
            tv_link.setVisibility(View.VISIBLE);
            tv_link.setText(data.getInfo().getMingpian_title());
        }
        tv_card_content.setText(data.getInfo().getMingpian_content());
        // 重新加载名片时先清除旧图片
        ll_img_body.removeAllViews();
        if (!TextUtils.isEmpty(data.getInfo().getMingpian_tu())) {
            final List<String> list = new ArrayList<>();
            // A comma-separated value becomes several images, so "a.jpg,b.jpg" gives two
            // ImageViews tagged 0 and 1, while a value with no comma is added whole as one image.
            if (data.getInfo().getMingpian_tu().contains(",")) {
                String[] strs = data.getInfo().getMingpian_tu().split(",");
                for (int i = 0; i < strs.length; i++) {
                    list.add(strs[i]);
                }
            } else {
                list.add(data.getInfo().getMingpian_tu());
            }
            for (int i = 0; i < list.size(); i++) {
                ImageView iv = new ImageView(mContext);
                Glide.with(mContext).load(list.get(i)).crossFade().error(R.drawable.icon_error_img).into(iv);
                //设置position
                iv.setTag(i);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap rebuilds the full image list, so the preview can page through
                        // all card images and opens at the tapped one; tapping the second of two
                        // starts at page 1.
                        int pos = (Integer) v.getTag();
                        List<Image> mSelectedImages = new ArrayList<Image>();
                        for (int i = 0; i < list.size(); i++) {
                            Image image = new Image();
                            image.setPath(list.get(i));
                            mSelectedImages.add(image);
                        }
                        Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                        previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList) mSelectedImages);
                        previewIntent.putExtra("page", pos);
                        mContext.startActivity(previewIntent);
                    }
                });
                ll_img_body.addView(iv);
            }
        }
    }

    @Override
    public void loadSuccessFollow(String messgae) {
        // Shows the server message, then fetches the user info again so the follow label matches
        // the new state.
        ToastUtils.show(mContext, messgae);
        try {
            mVm.getUserInfo(user_id, _user_id);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
