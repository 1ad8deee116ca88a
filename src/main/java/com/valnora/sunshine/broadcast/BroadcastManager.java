/*
 * Gives in-app broadcasts through one shared instance. getInstance stores its argument as the
 * current caller; addAction files receivers per action and records that caller as owner;
 * sendBroadcast queues each receiver on the main thread; destroy drops only the receivers owned by
 * the current caller. Call getInstance with the right context right before addAction or destroy,
 * since both read the caller.
 */
package com.valnora.sunshine.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内广播，按 action 保存接收者，一个 action 可有多个接收者；destroy 只移除同一 context 添加的接收者
 */
public class BroadcastManager {
    /**
     * Created once, then reused; any later context only changes caller.
     */
    private static BroadcastManager instance;
    private final Context mContext;
    /**
     * A receiver added twice under one action appears twice and is called twice per send.
     */
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();
    /**
     * One owner per receiver; adding it again overwrites the owner with the newer caller.
     */
    private final Map<BroadcastReceiver, Context> owners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by every getInstance call, so it holds the most recent context passed in.
     */
    private Context caller;

    private BroadcastManager(Context context) {
        // The application context outlives activities and is what receivers get in onReceive.
        mContext = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        // Runs on every call, even when the instance already exists.
        instance.caller = context;
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        list.add(receiver);
        owners.put(receiver, caller);
    }

    public void sendBroadcast(String action) {
        sendBroadcast(action, null);
    }

    public void sendBroadcast(String action, String s) {
        final Intent intent = new Intent(action);
        // A null s adds no extra, so receivers then find nothing under the "String" key.
        if (s != null) {
            intent.putExtra("String", s);
        }
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            // No receivers registered for this action: nothing is posted.
            return;
        }
        // Loops over a copy, so adding or removing receivers while posting does not disturb this
        // loop.
        for (final BroadcastReceiver receiver : new ArrayList<>(list)) {
            // Each onReceive runs later on the main looper, never inside this call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(mContext, intent);
                }
            });
        }
    }

    public void destroy(String action) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            return;
        }
        for (BroadcastReceiver receiver : new ArrayList<>(list)) {
            // Compares by identity, so an equal but different context object does not match.
            if (owners.get(receiver) == caller) {
                list.remove(receiver);
                owners.remove(receiver);
            }
        }
    }
}
