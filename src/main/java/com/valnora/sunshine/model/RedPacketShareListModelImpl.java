/*
 * Loads a user-info header and a list as two independent requests, each reporting to a
 * RedPacketShareListLoadListener typed with its own bean. The calls share no state and may be
 * issued in any order. Each runs its HttpUtils request on the io scheduler and delivers results on
 * the main thread. A body code of 200 yields loadUserInfoData or loadListData with the data and
 * message. Any other code yields loadFailure, and a stream error yields loadFailureDialog with a
 * fixed text.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.RedPacketShareListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 精彩分享：用户信息和列表，回调都在主线程
 */
public class RedPacketShareListModelImpl implements IRedPacketShareListModel {
    private static final String TAG = "RedPacketShareListModelImpl";

    /**
     * The tag string is forwarded unchanged as the only request argument to
     * getRedPacketShareListUserInfoData.
     */
    @Override
    public void loadUserInfoData(String tag, final RedPacketShareListLoadListener<MyRedPacketShareListInfoBean> loadListener) {
        HttpUtils.getRedPacketShareListUserInfoData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MyRedPacketShareListInfoBean>>() {
                     @Override
                     public void onNext(BaseResData<MyRedPacketShareListInfoBean> resData) {
             Log.e(TAG, "onNext: ");
             // Example: a body with code 200 and msg "ok" calls loadUserInfoData(data, "ok"); code
             // 0 calls loadFailure with that body's msg, and its data is ignored.
             if (200 == resData.getCode()){
                 loadListener.loadUserInfoData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     // loadStart is fired during subscription, so if both methods are called back
                     // to back, the listener sees two loadStart calls and then two separate
                     // outcomes.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Same steps as loadUserInfoData, but against the list endpoint; success goes to loadListData
     * with the list bean.
     */
    @Override
    public void loadListData(String tag, final RedPacketShareListLoadListener<MyRedPacketShareListListBean> loadListener) {
        HttpUtils.getRedPacketShareListListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MyRedPacketShareListListBean>>() {
                     @Override
                     public void onNext(BaseResData<MyRedPacketShareListListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadListData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     // Only the log keeps the exception message; the listener always gets the same
                     // network-error string.
                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     // Logs only; no completion callback reaches the listener, so the success or
                     // failure callback is the only sign that the request ended.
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
}
