/*
 * Shows a title and an HTML-formatted description with a single acknowledge button whose tap goes
 * to an OnItemButtonClick listener. Its text views are looked up in onCreate, which runs on the
 * first show(), so setData is used after that.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;

/**
 * 说明弹窗：标题、HTML 内容和一个知道了按钮
 */
public class DialogWebDetails extends Dialog {
    private TextView tv_title, tv_content;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogWebDetails(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web_details);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });
    }

    /**
     * Call after show().
     */
    public void setData(String title, String content) {
        tv_title.setText(title);
        // Html.fromHtml turns the markup into styled text rather than showing the tags. A null
        // content is shown as an empty string, and a null title is shown empty by TextView itself.
        tv_content.setText(content == null ? "" : Html.fromHtml(content));
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
