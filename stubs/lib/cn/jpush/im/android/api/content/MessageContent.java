// Stand-in for the JMessage IM SDK, written for this app (members its callers use only).
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
