/*
 * Asks for confirmation before saving a long-pressed image and reports the choice to an
 * OnItemButtonClick listener. Views are wired in onCreate on the first show(), and the dialog
 * leaves dismissal to the listener.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnora.sunshine.R;

/**
 * 长按图片后的保存确认
 */
public class DialogImageSave extends Dialog implements View.OnClickListener {
    private OnItemButtonClick mOnItemButtonClick;

    public DialogImageSave(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_save);
        findViewById(R.id.tv_yes).setOnClickListener(this);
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
            mOnItemButtonClick.onButtonClickYes(v);
        } else {
            mOnItemButtonClick.onButtonClickNo(v);
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickNo(View view);
    }
}
