/*
 * Shows a message with an optional title plus cancel and confirm buttons, and reports the choice
 * to an onClickInterface listener. Title and message are fixed at construction and applied in
 * onCreate on the first show(); setBtnText needs that to have happened.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;

/**
 * 提示弹窗：标题、内容、取消和确定两个按钮
 */
public class MyDialogTwo extends Dialog implements View.OnClickListener {
    private final String title;
    private final String msg;
    private TextView tv_no, tv_yes;
    private onClickInterface mOnClickInterface;

    public MyDialogTwo(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_two);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        // An empty or null title hides the title view instead of leaving a blank gap above the
        // message.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        tv_no = findViewById(R.id.tv_no);
        tv_yes = findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
    }

    /**
     * Call after show(): the buttons exist once the dialog is created.
     */
    public void setBtnText(String no, String yes) {
        tv_no.setText(no);
        tv_yes.setText(yes);
    }

    public void setOnClickInterface(onClickInterface clickInterface) {
        mOnClickInterface = clickInterface;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickInterface == null) {
            return;
        }
        // Only tv_no and tv_yes share this listener, so any click that is not tv_yes is the cancel
        // button. With no listener set, both taps are ignored.
        if (v.getId() == R.id.tv_yes) {
            mOnClickInterface.clickYes();
        } else {
            mOnClickInterface.clickNo();
        }
    }

    public interface onClickInterface {
        void clickNo();

        void clickYes();
    }
}
