/*
 * Wraps CountDownTimer so that a listener gets a tick about every second and a final finish call.
 * setListener must come before startDown, since the callbacks use the listener without a null
 * check.
 */
package com.valnora.sunshine.utils;

import android.os.CountDownTimer;

/**
 * 倒计时，每秒回调一次
 */
public class DownTimer {
    private CountDownTimer timer;
    private DownTimerListener listener;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(long time) {
        // Each call creates and starts a new timer and replaces the field, so stopDown cancels
        // only the latest one.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void stopDown() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
