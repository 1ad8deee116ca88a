/*
 * Shows the points earned by today's check-in, with a confirm button whose tap goes to an
 * onClickInterface listener. The text view is looked up in onCreate on the first show().
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;

/**
 * 签到成功弹窗：今日获得的福豆
 */
public class DialogSign extends Dialog {
    private TextView tv_integral;
    private onClickInterface mOnClickInterface;

    public DialogSign(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        tv_integral = findViewById(R.id.tv_integral);
        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickInterface != null) {
                    mOnClickInterface.clickYes();
                }
            }
        });
    }

    /**
     * Call after show().
     */
    public void setIntegralTxt(String integral) {
        // The value is placed between a fixed prefix and suffix, so "5" appears between them
        // unchanged; null is inserted as the word null.
        tv_integral.setText("签到成功，获得" + integral + "福豆");
    }

    public void setOnClickInterface(onClickInterface clickInterface) {
        mOnClickInterface = clickInterface;
    }

    public interface onClickInterface {
        void clickYes();
    }
}
