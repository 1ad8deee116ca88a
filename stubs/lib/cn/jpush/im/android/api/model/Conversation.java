// Stand-in for the JMessage IM SDK, written for this app (members its callers use only).
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

/** A one-to-one conversation, kept in memory for the process's life. */
public class Conversation {
    private static final Map<String, Conversation> ALL = new LinkedHashMap<String, Conversation>();
    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<Message>();

    private Conversation(String targetId, String targetAppKey) {
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    static String id(String targetId, String appKey) {
        return targetId + "@" + appKey;
    }

    public static synchronized Conversation createSingleConversation(String targetId, String appKey) {
        Conversation c = ALL.get(id(targetId, appKey));
        if (c == null) {
            c = new Conversation(targetId, appKey);
            ALL.put(id(targetId, appKey), c);
        }
        return c;
    }

    public static synchronized Conversation find(String targetId, String appKey) {
        return ALL.get(id(targetId, appKey));
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** A text message from the logged-in user; it joins the conversation when it is sent. */
    public Message createSendTextMessage(String text) {
        return new Message(JMessageClient.getMyInfo(), new TextContent(text), this);
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<Message>(messages);
    }

    synchronized void add(Message message) {
        messages.add(message);
    }

    /** Adds a sent message to its conversation. */
    public static void keep(Message message) {
        message.conversation.add(message);
    }
}
