/*
 * Collects a minimum and maximum price filter and reports confirm, reset or cancel to an
 * OnItemButtonClick listener. Because onCreate runs only on the first show(), reusing the same
 * instance keeps whatever was typed until reset clears it.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valnora.sunshine.R;

/**
 * 价格筛选：最低价、最高价，确定、重置、取消；输入在复用时保留
 */
public class DialogOpt extends Dialog implements View.OnClickListener {
    private EditText et_price_di, et_price_gao;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogOpt(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_opt);
        et_price_di = findViewById(R.id.et_price_di);
        et_price_gao = findViewById(R.id.et_price_gao);
        findViewById(R.id.tv_yes).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemButtonClick == null) {
            return;
        }
        if (v.getId() == R.id.tv_yes) {
            // Both values are trimmed but not checked, so either may be empty or non-numeric and
            // the listener must parse them.
            mOnItemButtonClick.onButtonClickYes(v, et_price_di.getText().toString().trim(), et_price_gao.getText().toString().trim());
        } else if (v.getId() == R.id.tv_reset) {
            // The fields are cleared before the callback, so the listener already sees empty
            // inputs; cancel leaves them as they were.
            et_price_di.setText("");
            et_price_gao.setText("");
            mOnItemButtonClick.onButtonClickReset(v);
        } else {
            // Only tv_yes, tv_reset and tv_no are wired, so this branch is the cancel button.
            mOnItemButtonClick.onButtonClickNo(v);
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view, String priceDi, String priceGao);

        void onButtonClickReset(View view);

        void onButtonClickNo(View view);
    }
}
