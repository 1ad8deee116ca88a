/*
 * Fetches a QiNiu token and submits settings data through HttpUtils, each request as its own
 * RxJava chain. Each chain runs the HTTP call on the IO scheduler and delivers results on the
 * Android main thread. Both methods drive the passed listener in the same order: loadStart when
 * the subscription is made, then one of three outcomes. The outcome is a success callback when the
 * response code is 200, loadFailure with the server's message for any other code, or
 * loadFailureDialog with a fixed network-error text when the stream errors. The params string goes
 * to HttpUtils unchanged.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.PreferredStoreMyShopSetLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PreferredStoreMyShopSetModelImpl implements IPreferredStoreMyShopSetModel {
    /**
     * Tag for every Log.e call in both chains, including the calls that only trace lifecycle
     * steps.
     */
    private static final String TAG = "PreferredStoreMyShopSetModelImpl";
    @Override
    public void getQiNiuTokenData(String params, final PreferredStoreMyShopSetLoadListener loadListener) {
        HttpUtils.getQiNiuTokenData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                     @Override
                     public void onNext(BaseResData<QiNiuBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only a code of exactly 200 counts as success. For example, code 500 with msg "token
             // expired" skips loadQiniuData and sends "token expired" to loadFailure.
             if (200 == resData.getCode()){
                 loadListener.loadQiniuData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Transport or parsing failures end here rather than in onNext. The exception text is
             // only logged, and the listener gets a fixed message, so the UI never shows the raw
             // exception.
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
             // Runs once when the subscription is made, before any response can arrive, so the
             // listener's start callback always precedes its result callbacks.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void submitData(String params, final PreferredStoreMyShopSetLoadListener loadListener) {
        HttpUtils.submitPreferredStoreMyShopSetData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG,"onNext: ");
             // The submit response has no typed payload, so only the message is forwarded: to
             // loadSubmitData on 200, otherwise to loadFailure.
             if (200 == resData.getCode()){
                 loadListener.loadSubmitData(resData.getMsg());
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

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }
}
