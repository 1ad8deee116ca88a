/*
 * Shows a message with an optional title and one button whose tap goes to an onClickInterface
 * listener. Title and message are fixed at construction and applied in onCreate, which runs on the
 * first show(). The dialog never dismisses itself.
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
 * 提示弹窗：标题、内容和一个按钮
 */
public class MyDialogOne extends Dialog {
    private final String title;
    private final String msg;
    private TextView tv_no;
    private onClickInterface mOnClickInterface;

    public MyDialogOne(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_one);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        // An empty or null title hides the title view entirely, so the message moves up instead of
        // leaving a blank line.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        tv_no = findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickInterface != null) {
                    // The single button reports through clickNo; the listener must dismiss the
                    // dialog if it should close.
                    mOnClickInterface.clickNo();
                }
            }
        });
    }

    /**
     * Call after show(): the button exists once the dialog is created.
     */
    public void setBtnText(String text) {
        tv_no.setText(text);
    }

    public void setOnClickInterface(onClickInterface clickInterface) {
        mOnClickInterface = clickInterface;
    }

    public interface onClickInterface {
        void clickNo();
    }
}
