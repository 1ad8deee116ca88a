/*
 * Callbacks from DownTimer: the remaining milliseconds on each tick, then a single finish call.
 */
package com.valnora.sunshine.utils;

public interface DownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
