/*
 * Tells the user a check-in gift box is available and reports through an onClickInterface listener
 * whether they chose to look or to close. Views are wired in onCreate on the first show(), and
 * dismissal is left to the listener.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnora.sunshine.R;

/**
 * 签到得宝箱弹窗：去看看礼品或关闭
 */
public class DialogSignGift extends Dialog implements View.OnClickListener {
    private onClickInterface mOnClickInterface;

    public DialogSignGift(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_gift);
        findViewById(R.id.tv_yes).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    public void setOnClickInterface(onClickInterface clickInterface) {
        mOnClickInterface = clickInterface;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickInterface == null) {
            return;
        }
        if (v.getId() == R.id.tv_yes) {
            mOnClickInterface.clickYes();
        } else {
            mOnClickInterface.clickNo();
        }
    }

    public interface onClickInterface {
        void clickYes();

        void clickNo();
    }
}
