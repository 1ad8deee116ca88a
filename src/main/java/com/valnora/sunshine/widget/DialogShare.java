/*
 * Offers two share targets and reports the tap to an OnItemButtonClick listener. Unlike the other
 * dialogs here, it inflates its layout in the constructor, so setTitle works before show().
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;

/**
 * 分享弹窗：微信好友、朋友圈
 */
public class DialogShare extends Dialog implements View.OnClickListener {
    private OnItemButtonClick mOnItemButtonClick;
    private TextView tv_title;

    public DialogShare(Context context) {
        super(context);
        setContentView(R.layout.dialog_share);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_wx_friend).setOnClickListener(this);
        findViewById(R.id.tv_wx_cir).setOnClickListener(this);
    }

    /**
     * A String argument selects this overload and fills the layout's tv_title. A CharSequence
     * argument still resolves to Dialog.setTitle and sets the window title instead.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemButtonClick == null) {
            return;
        }
        // Taps on any other view fall through both branches and are ignored.
        if (v.getId() == R.id.tv_wx_friend) {
            mOnItemButtonClick.onButtonClickWxFriend(v);
        } else if (v.getId() == R.id.tv_wx_cir) {
            mOnItemButtonClick.onButtonClickWxCir(v);
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickWxFriend(View view);

        void onButtonClickWxCir(View view);
    }
}
