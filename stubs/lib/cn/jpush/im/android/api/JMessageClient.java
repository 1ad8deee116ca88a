// Stand-in for the JMessage IM SDK, written for this app (members its callers use only).
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * The IM client in memory: login takes any non-empty user name and password and remembers the
 * user; sent messages are kept in their conversation. Answers come on the main thread.
 */
public class JMessageClient {
    public static final String APP_KEY = "YOUR_JPUSH_APP_KEY";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UserInfo myInfo;

    public static void login(final String userName, String password, final BasicCallback callback) {
        final boolean ok = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        if (ok) {
            myInfo = new UserInfo(userName, APP_KEY);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.gotResult(0, "Success");
                } else {
                    callback.gotResult(871301, "Invalid parameter: user name or password is empty");
                }
            }
        });
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return Conversation.find(userName, appKey);
    }

    public static void sendMessage(final Message message) {
        final boolean ok = myInfo != null && message.getFromUser() != null;
        if (ok) {
            Conversation.keep(message);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    message.sendComplete(0, "Success");
                } else {
                    message.sendComplete(871308, "Not logged in");
                }
            }
        });
    }
}
