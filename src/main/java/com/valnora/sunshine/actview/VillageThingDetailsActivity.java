/*
 * Shows one article: the author's avatar, name, time and station badge, the title and body, a
 * vertical list of its photos, its first page of comments, and like and comment counts, with the
 * viewer's own avatar beside the comment entry. The article id and an isCunDetaisl flag come from
 * intent extras read in initData. onCreate picks one of two layouts from the flag and requests the
 * details and comments. Liking or submitting a comment goes through the view model. The completion
 * callbacks send the "com.valnora.laifucun.updata.VILLAGE" broadcast, and the receiver registered
 * in onCreate answers it by requesting details and comments again, so counts and lists refresh.
 * onDestroy removes that receiver.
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

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.adapter.VillageThingDetailsCommentAdapter;
import com.valnora.sunshine.adapter.VillageThingdetailsImageAdapter;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.Image;
import com.valnora.sunshine.bean.VillageThingDetailsBean;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IVillageThingDetailsView;
import com.valnora.sunshine.viewmodel.VillageThingDetailsVM;
import com.valnora.sunshine.widget.DialogComment;
import com.valnora.sunshine.widget.LoveLayout;
import com.valnora.sunshine.widget.recyclerview.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VillageThingDetailsActivity extends BaseActivity implements View.OnClickListener, IVillageThingDetailsView {


    CircleImageView iv_header;
    TextView tv_name;
    TextView tv_time;
    ImageView iv_stationmaster;
    ImageView iv_more;

    TextView tv_title_body;
    TextView tv_content;
    RecyclerView recyclerView_img;

    RecyclerView recyclerView_pinglun;

    LinearLayout china_rands_huifu;
    CircleImageView civ_myheader;
    LinearLayout ll_pinglun;
    LinearLayout ll_zan;

    TextView china_rands_pinglun;
    TextView china_rands_zan;
    TextView tv_liulan_num;//浏览数
    TextView tv_content_tese;
    String article_id;
    VillageThingDetailsVM mVM;
    /**
     * Never changed in this class, so every comment request, including refreshes, asks for page 1.
     * The full list is opened through VillageThingDetailsCommentListActivity.
     */
    int page = 1;
    ImageView iv_zan;

    VillageThingdetailsImageAdapter imageAdapter;
    VillageThingDetailsBean villageThingDetailsBean;
    /**
     * Replaced in initData by the "isCunDetaisl" extra, which also falls back to true when absent.
     */
    boolean isCunDetaisl = true;
    LoveLayout loveLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_thing_details);
        // Reads isCunDetaisl and views assigned in initData and initView, so both must have run by
        // now. True shows the title and tv_content. False hides the title, shows the view count,
        // and uses tv_content_tese for the body.
        if (isCunDetaisl) {
            setTitle("村民说事详情");
            tv_content_tese.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            setTitle("本村特色");
            tv_liulan_num.setVisibility(View.VISIBLE);
            tv_content_tese.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            tv_title_body.setVisibility(View.GONE);

        }
        try {
            // Both requests use article_id from initData. An HttpException is only logged.
            mVM.getVillageThingDetailsData(user_id, article_id);
            mVM.getVillageThingDetailsCommentData(user_id, article_id, String.valueOf(page));
        } catch (HttpException e) {
            e.printStackTrace();

        }

        // Reload details and comments after a like or a new comment
        BroadcastManager.getInstance(mContext)
                .addAction("com.valnora.laifucun.updata.VILLAGE", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {

                            // page is still 1, so a refresh reloads the first comment page, and
                            // loadCommentsComplete builds a fresh comment adapter from it.
                            mVM.getVillageThingDetailsData(user_id, article_id);
                            mVM.getVillageThingDetailsCommentData(user_id, article_id, String.valueOf(page));
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate under the same action string, so it stops
        // calling into mVM and this activity's views.
        BroadcastManager.getInstance(mContext).destroy("com.valnora.laifucun.updata.VILLAGE");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        // The header, reply bar, comment area and like area all send their taps to onClick.
        iv_header.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_stationmaster = (ImageView) findViewById(R.id.iv_stationmaster);
        iv_more = (ImageView) findViewById(R.id.iv_more);

        tv_title_body = (TextView) findViewById(R.id.tv_title_body);
        tv_content = (TextView) findViewById(R.id.tv_content);
        recyclerView_img = (RecyclerView) findViewById(R.id.recyclerView_img);
        // Both lists have nested scrolling turned off, so they do not take part in nested
        // scrolling with a scrolling parent.
        recyclerView_img.setNestedScrollingEnabled(false);
        recyclerView_pinglun = (RecyclerView) findViewById(R.id.recyclerView_pinglun);
        recyclerView_pinglun.setNestedScrollingEnabled(false);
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
        tv_content_tese = (TextView) findViewById(R.id.tv_content_tese);
        tv_liulan_num = (TextView) findViewById(R.id.tv_liulan_num);
        loveLayout=(LoveLayout)findViewById(R.id.loveLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        article_id = getIntent().getStringExtra("article_id");
        // A missing extra yields true, the "villager story" layout chosen in onCreate.
        isCunDetaisl = getIntent().getBooleanExtra("isCunDetaisl", true);

        mVM = new VillageThingDetailsVM(mContext, this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // villageThingDetailsBean stays null until the first details load completes; a tap
            // before that is ignored.
            case R.id.iv_header:
                if (villageThingDetailsBean == null) {
                    break;
                }
                intent = new Intent(mContext, UserHomePageActivity.class);
                intent.putExtra("_user_id", villageThingDetailsBean.getInfo().getUser_id());
                startActivity(intent);
                break;
            case R.id.china_rands_huifu:
                // A new dialog is created on each tap, and its button callback is attached after
                // show.
                DialogComment dialogComment = new DialogComment(mContext);
                dialogComment.show();
                dialogComment.setOnItemButtonClick(new DialogComment.OnItemButtonClick() {

                    @Override
                    public void onButtonClickYes(String des, View view) {
                        // The dialog closes before the text is checked, so empty or null input
                        // only produces a toast. Non-empty text is submitted, and on completion
                        // loadSubmitCommentComplete triggers a refresh.
                        dialogComment.dismiss();
                        if (TextUtils.isEmpty(des)) {
                            ToastUtils.show(mContext, "评论内容不能为空");
                        } else {
                            try {
                                mVM.getSubmitCommentData(user_id, article_id, des);
                            } catch (HttpException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

                break;
            case R.id.ll_pinglun:
                // The complete comment list opens on its own screen, keyed by the same article_id.
                intent = new Intent(mContext, VillageThingDetailsCommentListActivity.class);
                intent.putExtra("article_id", article_id);
                startActivity(intent);
                break;

            case R.id.ll_zan:
                try {
                    // On completion, loadZanComplete broadcasts a refresh that reloads the counts
                    // and the like icon.
                    mVM.getZanData(user_id, article_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }

                // The heart animation runs on every tap, after the try block, whether or not the
                // request threw.
                loveLayout.addLoveView();
                break;
        }

    }

    @Override
    public void loadVillageThingDetailsComplete(VillageThingDetailsBean data) {
        // Kept so that onClick can open the author's home page. It stays set, and is replaced on
        // each refresh.
        villageThingDetailsBean = data;
        tv_title_body.setText(data.getInfo().getTitle());
        tv_content.setText(data.getInfo().getDetails());
        // The details text goes into both body views, and the visibility choice made in onCreate
        // decides which one is seen.
        tv_content_tese.setText(data.getInfo().getDetails());
        tv_liulan_num.setText(data.getInfo().getViews() + "次浏览.");
        Glide.with(mContext)
                .load(data.getUser().getFace())
                .crossFade()
                .error(R.drawable.icon_error_img)
                .into(iv_header);
        tv_name.setText(data.getInfo().getNickname());
        // is_station is compared as the string "1". INVISIBLE hides the badge but keeps its space
        // in the layout, so the row does not shift.
        if ("1".equals(data.getInfo().getIs_station())) {
            iv_stationmaster.setVisibility(View.VISIBLE);
        } else {
            iv_stationmaster.setVisibility(View.INVISIBLE);

        }
        tv_time.setText(data.getInfo().getCreate_time());

        // The viewer's own avatar comes from the shared preference "face", which defaults to an
        // empty string when it was never stored.
        String face = (String) SharedPrefUtility.getParam(this, "face", "");
        Glide.with(mContext)
                .load(face)
                .crossFade()
                .error(R.drawable.icon_error_img)
                .into(civ_myheader);

        china_rands_pinglun.setText(data.getUser().getComment());
        china_rands_zan.setText(data.getUser().getZan_count());
        // An is_zan value of "1" marks the article as already liked and shows the pressed icon;
        // any other value shows the plain one.
        if ("1".equals(data.getUser().getIs_zan())) {
            iv_zan.setImageResource(R.drawable.icon_zan_pressed);
        } else {
            iv_zan.setImageResource(R.drawable.icon_zan);
        }
        // The photo field holds comma-separated paths. For example, "a.jpg,b.jpg" becomes
        // ["a.jpg", "b.jpg"], while "a.jpg" becomes a one-item list. String.split drops trailing
        // empty entries.
        if (!TextUtils.isEmpty(data.getInfo().getPhoto())) {

            List<String> list = new ArrayList<>();
            if (data.getInfo().getPhoto().contains(",")) {
                String[] strs = data.getInfo().getPhoto().split(",");
                for (int i = 0; i < strs.length; i++) {
                    list.add(strs[i]);
                }
            } else {
                list.add(data.getInfo().getPhoto());
            }

            // A new layout manager and adapter are built on every details load, so a refresh
            // replaces the image list as a whole.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView_img.setLayoutManager(layoutManager);
            imageAdapter = new VillageThingdetailsImageAdapter(mContext, list, R.layout.item_village_thing_details_image);
            imageAdapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // A tap wraps every path in an Image and passes them all as "preview_images",
                    // with the tapped index as "page", so the preview opens on the chosen photo.
                    List<Image> mSelectedImages = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Image image = new Image();
                        image.setPath(list.get(i));
                        mSelectedImages.add(image);
                    }

                    Intent previewIntent = new Intent(mContext, PreviewImageActivity.class);
                    previewIntent.putParcelableArrayListExtra("preview_images", (ArrayList) mSelectedImages);
                    previewIntent.putExtra("page", position);
                    startActivity(previewIntent);
                }
            });
            recyclerView_img.setAdapter(imageAdapter);

        }


    }

    @Override
    public void loadCommentsComplete(VillageThingDetailsCommentBean data) {
        // A null list leaves whatever comment adapter was set before. Any non-null list, even an
        // empty one, replaces it.
        if (data.getList() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView_pinglun.setLayoutManager(layoutManager);
            VillageThingDetailsCommentAdapter commentAdapter = new VillageThingDetailsCommentAdapter(R.layout.item_post_details_comment, data.getList());
            recyclerView_pinglun.setAdapter(commentAdapter);
            commentAdapter.setOnItemButtonClick(new VillageThingDetailsCommentAdapter.OnItemButtonClick() {
                @Override
                public void onButtonDesClick(VillageThingDetailsCommentBean.ListBean data, View view) {
                    // Tapping a comment's user opens that commenter's home page, keyed by their
                    // user_id.
                    Intent intent = new Intent(mContext, UserHomePageActivity.class);
                    intent.putExtra("_user_id", data.getUser_id());
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void loadZanComplete(String message) {
        //发送广播
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
    }

    @Override
    public void loadSubmitCommentComplete(String message) {
        //发送广播
        BroadcastManager.getInstance(mContext).sendBroadcast("com.valnora.laifucun.updata.VILLAGE");
    }
}
