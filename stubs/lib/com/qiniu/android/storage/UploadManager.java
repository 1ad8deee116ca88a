// Stand-in for the Qiniu upload SDK, written for this app (members its callers use only).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Sends the file to the backend replacement's upload path (the setting sunshine.url_base +
 * "qiniu/upload") with the token, on a worker thread; the server stores it and answers its key.
 * The handler is called on the main thread.
 */
public class UploadManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The options argument is ignored here; the real SDK reads progress, cancellation and
     * custom-parameter settings from it.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject res = null;
                try {
                    // The file goes as one Base64 form field, held whole in memory, rather than as
                    // the multipart or chunked resumable upload the real SDK sends to Qiniu's
                    // servers.
                    String body = "token=" + enc(token == null ? "" : token)
                            + (key == null ? "" : "&key=" + enc(key))
                            + "&name=" + enc(file.getName())
                            + "&file=" + enc(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
                    URL url = new URL(System.getProperty("sunshine.url_base", "https://api.example/") + "qiniu/upload");
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = c.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    int status = c.getResponseCode();
                    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                    res = new JSONObject(read(in));
                    c.disconnect();
                    String error = res.has("error") ? res.getString("error") : null;
                    info = new ResponseInfo(status, error);
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e));
                }
                final ResponseInfo answer = info;
                final JSONObject response = res;
                final String answerKey = response == null ? key : response.optString("key", key);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(answerKey, answer, response);
                    }
                });
            }
        }).start();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        in.close();
        return bo.toString("UTF-8");
    }
}
