// Stand-in for the JMessage IM SDK, written for this app (members its callers use only).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final UserInfo fromUser;
    private final MessageContent content;
    final Conversation conversation;
    BasicCallback sendCallback;

    Message(UserInfo fromUser, MessageContent content, Conversation conversation) {
        this.fromUser = fromUser;
        this.content = content;
        this.conversation = conversation;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCallback = callback;
    }

    /** Called by JMessageClient.sendMessage once the message is kept. */
    public void sendComplete(int code, String message) {
        if (sendCallback != null) {
            sendCallback.gotResult(code, message);
        }
    }
}
