/*
 * Shows a new-user coupon with its amount and expiry date, plus a claim button whose tap goes to
 * an onClickInterface listener. The text views are looked up in onCreate, which runs on the first
 * show(), so setCouponTxt only works after that.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;

/**
 * 新人礼包弹窗：券的面额和有效期，点领取
 */
public class DialogNewUser extends Dialog {
    private TextView tv_money, tv_time;
    private onClickInterface mOnClickInterface;

    public DialogNewUser(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user);
        tv_money = findViewById(R.id.tv_money);
        tv_time = findViewById(R.id.tv_time);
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
    public void setCouponTxt(String reducePrice, String expireDate) {
        // The amount is appended directly after the R.string.money text, so "10" follows it with
        // no gap. A null argument is appended as the word null by string concatenation, and the
        // same holds for expireDate.
        tv_money.setText(getContext().getString(R.string.money) + reducePrice);
        tv_time.setText("有效期至" + expireDate);
    }

    public void setOnClickInterface(onClickInterface clickInterface) {
        mOnClickInterface = clickInterface;
    }

    public interface onClickInterface {
        void clickYes();
    }
}
