/*
 * Shows the signed-in user's poster: the avatar and nickname stored in shared preferences, plus a
 * QR code that encodes a link carrying the user's id and has the launcher icon as its logo.
 * initView binds the views and the back button, onCreate fills them in, and initData adds a long
 * press on the whole layout. That long press offers to save a screenshot of the screen to the
 * phone.
 */
package com.valnora.sunshine.actview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.utils.BitmapUtils;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogImageSave;
import com.valnora.sunshine.zxing.encoding.EncodingUtils;

public class PosterActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_left_back;
    private ImageView iv_header;
    private ImageView imageView;
    private RelativeLayout rl_all;
    private TextView tv_name;
    /**
     * Launcher icon decoded once in onCreate and drawn as the logo inside the QR code.
     */
    private Bitmap logo;
    /**
     * QR image produced in onCreate and kept for the lifetime of the activity.
     */
    private  Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        setTitle("我的海报");
        setHeadVisibility(View.GONE);
        // Both reads give back the default passed here when the key was never stored. The casts
        // assume each value was saved as a String.
        String nickname = (String) SharedPrefUtility.getParam(mContext, "nickname", "");
        String face = (String) SharedPrefUtility.getParam(mContext, "face", "");
        Glide.with(mContext).load(face).into(iv_header);
        tv_name.setText(nickname);
        BitmapFactory.Options options = new BitmapFactory.Options();
        logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher, options);
        // user_id is inherited from BaseActivity and becomes the pid query parameter, so each user
        // gets a different code.
        String content = URLConstant.URL_BASE+"laifu/index.html#/pages/index/index?pid=" + user_id;
        //生成二维码bitmap
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The QR is square and a third of the screen width. For example, a 1080 px wide screen
        // gives a 360 x 360 px code.
        int ww = width/3;
        bitmap = EncodingUtils.createQRCode(content, ww, ww, logo);
        //生成二维码
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        imageView = (ImageView) findViewById(R.id.my_card);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        super.initData();
        rl_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new dialog is built and shown on every long press of the layout.
                DialogImageSave dialogImageSave = new DialogImageSave(mContext);
                dialogImageSave.show();
                dialogImageSave.setOnItemButtonClick(new DialogImageSave.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogImageSave.dismiss();
                        // Captures the whole activity window, not only the poster layout. The cast
                        // needs mContext to be this activity.
                        Bitmap aBitmap = BitmapUtils.takeScreenShot((Activity) mContext);
                        BitmapUtils.savePic2Phone(mContext, aBitmap);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogImageSave.dismiss();
                    }
                });
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back is the only clickable view registered with this listener.
            case R.id.tv_left_back:
                finish();
                break;
        }
    }
}
