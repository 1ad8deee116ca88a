// Stand-in for the Qiniu upload SDK, written for this app (members its callers use only).
package com.qiniu.android.http;

/** The outcome of one upload: the HTTP status and the error the server named, if any. */
public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
