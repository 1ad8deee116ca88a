/*
 * Fetches map data and sends a red-packet request through HttpUtils, each on the IO scheduler with
 * results observed on the Android main thread. For both requests the listener gets loadStart at
 * subscription, then one outcome. Code 200 leads to a request-specific success callback. Any other
 * code leads to loadFailure with the server's message. A stream error leads to loadFailureDialog
 * with a fixed text. Only the map request forwards a payload; the red-packet request reports
 * success with the message only.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.RedPacketMapBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.RedPackMapLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RedPacketMapModelImpl implements IRedPacketMapModel {
    /**
     * Log tag for both request chains.
     */
    private static final String TAG = "RedPacketMapModelImpl";
    @Override
    public void loadMapData(String params, final RedPackMapLoadListener<RedPacketMapBean> loadListener) {
        HttpUtils.getRedPacketMapData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<RedPacketMapBean>>() {
                     @Override
                     public void onNext(BaseResData<RedPacketMapBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Example: code 200 calls loadSuccessMapData(data, msg), while code 500 calls
                 // only loadFailure(msg) and drops any data.
                 loadListener.loadSuccessMapData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Covers transport and parsing failures; the raw exception message goes only to the
             // log.
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadRedPacketData(String params, final RedPackMapLoadListener loadListener) {
        HttpUtils.getPostDetailsRedPacketData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // No payload is read on success; the listener gets the server's message.
                 loadListener.loadSuccessRedPacket(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Same fixed error text as the map request, so the listener cannot tell from it which
             // request failed.
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             // Called on subscription, before the red-packet response can arrive.
             loadListener.loadStart();
                     }
                 });
    }
}
