// Stand-in for the JMessage IM SDK, written for this app (members its callers use only).
package cn.jpush.im.api;

/** Answer of an IM call: responseCode 0 is success. */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
