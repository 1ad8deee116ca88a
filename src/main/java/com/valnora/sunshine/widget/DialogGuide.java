/*
 * Shows a non-cancelable dialog with agree and disagree buttons and two tappable text links, and
 * passes each tap to one OnItemButtonClick listener. The layout and click wiring are set up in
 * onCreate, which runs on the first show(). The dialog never dismisses itself, so the listener
 * decides when it closes.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnora.sunshine.R;

/**
 * 用户协议和隐私政策弹窗
 */
public class DialogGuide extends Dialog implements View.OnClickListener {
    private OnItemButtonClick mOnItemButtonClick;

    public DialogGuide(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide);
        // The back key and outside taps cannot close it, so the user leaves only through a
        // listener callback; with no listener set, no button closes it.
        setCancelable(false);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        findViewById(R.id.tv_xy).setOnClickListener(this);
        findViewById(R.id.tv_ys).setOnClickListener(this);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemButtonClick == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_yes) {
            mOnItemButtonClick.onButtonClickYes(v);
        } else if (id == R.id.btn_no) {
            mOnItemButtonClick.onButtonClickNo(v);
        } else if (id == R.id.tv_xy) {
            mOnItemButtonClick.onButtonClickXY(v);
        } else if (id == R.id.tv_ys) {
            mOnItemButtonClick.onButtonClickYS(v);
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);

        void onButtonClickNo(View v);

        void onButtonClickXY(View v);

        void onButtonClickYS(View v);
    }
}
