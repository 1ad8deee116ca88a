/*
 * Single chat screen: the title comes from the conv_title extra, initData opens or creates the
 * one-to-one conversation named by the targetId and targetAppKey extras and lists all its
 * messages, and the send button posts the typed text. initView must run before initData, because
 * initData sets the layout manager and adapter on the recyclerView that initView finds. onClick in
 * turn relies on the mConv and adapter that initData sets.
 */
package com.valnora.sunshine.jg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.utils.ToastUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * 单聊：标题是对方昵称，列出与 targetId 的消息，输入文字发送
 */
public class ChatActivity extends BaseActivity {
    RecyclerView recyclerView;
    EditText et_content;
    /**
     * Conversation shared by initData, which sets it, and onClick, which sends through it and
     * reloads its messages.
     */
    Conversation mConv;
    /**
     * Holds a snapshot of the conversation's messages; after each successful send the whole list
     * is replaced through setNewData rather than appended to.
     */
    BaseQuickAdapter<Message, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle(getIntent().getStringExtra("conv_title"));
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.recyclerView);
        et_content = findViewById(R.id.et_content);
        // The activity is the click listener, so the send tap arrives in onClick below.
        findViewById(R.id.tv_send).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String targetId = getIntent().getStringExtra("targetId");
        String targetAppKey = getIntent().getStringExtra("targetAppKey");
        // A null result means there is no stored conversation with this target, so one is created
        // for the same user name and app key before the list is built.
        mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (mConv == null) {
            mConv = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts from a snapshot of every message in the conversation. Each row shows the sender's
        // user name, or an empty string when getFromUser is null, and the content read as
        // TextContent.
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat, mConv.getAllMessage()) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                helper.setText(R.id.tv_name, item.getFromUser() == null ? "" : item.getFromUser().getUserName());
                helper.setText(R.id.tv_content, ((TextContent) item.getContent()).getText());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            String text = et_content.getText().toString();
            // TextUtils.isEmpty rejects only null and "", so a message of just spaces is still
            // sent.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(mContext, "消息不能为空");
                return;
            }
            Message message = mConv.createSendTextMessage(text);
            // The completion callback is attached before sendMessage so the result reaches it.
            // Code 0 counts as success: the input is cleared and the list is reloaded from the
            // conversation. Any other code keeps the typed text and shows the returned message
            // after the failure prefix.
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        et_content.setText("");
                        adapter.setNewData(mConv.getAllMessage());
                    } else {
                        ToastUtils.show(mContext, "发送失败：" + responseMessage);
                    }
                }
            });
            JMessageClient.sendMessage(message);
        }
    }
}
