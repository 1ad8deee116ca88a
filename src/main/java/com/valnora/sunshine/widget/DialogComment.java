/*
 * A comment dialog that passes the typed text to the listener when send is tapped.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valnora.sunshine.R;

/**
 * 评论弹窗：输入内容，点击发送
 */
public class DialogComment extends Dialog {
    private OnItemButtonClick mOnItemButtonClick;
    private EditText et_content;

    public DialogComment(Context context) {
        super(context);
        setContentView(R.layout.dialog_comment);
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    // Passes the current text as-is, even when empty. The field is not cleared and
                    // the dialog is not dismissed here.
                    mOnItemButtonClick.onButtonClickYes(et_content.getText().toString(), v);
                }
            }
        });
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String text, View view);
    }

    /**
     * The layout is set in the constructor, so this can be called before the dialog is shown.
     */
    public void setEtHint(String hint) {
        et_content.setHint(hint);
    }
}
