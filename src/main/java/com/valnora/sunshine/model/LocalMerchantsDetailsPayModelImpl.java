/*
 * Wraps three HttpUtils calls for paying a local merchant, each subscribed with the same pattern:
 * the request runs on an io thread, results arrive on the main thread, loadStart fires on
 * subscription, and any stream error gives a fixed network-error dialog. The pay call splits on
 * code 200 between loadPayData and loadFailure. The two password calls never call loadFailure on a
 * server code; instead they pass a boolean meaning code equals 200, plus the message. Callers must
 * route password results by listener method, since getCheckPayPswData reports to loadPayPsw and
 * getPayPswData reports to loadCheckPayPsw.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.LocalMerchantsDetailsPayLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地商家 买单：支付密码是否存在、是否正确、支付
 */
public class LocalMerchantsDetailsPayModelImpl implements ILocalMerchantsDetailsPayModel {
    private static final String TAG = "LocalMerchantsDetailsPayModelImpl";

    @Override
    public void getPayData(String params, final LocalMerchantsDetailsPayLoadListener loadListener) {
        HttpUtils.submitLocalMerchantsPayData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Only a code of 200 reaches loadPayData, and it carries just the server message,
                 // since no typed data is read from this response.
                 loadListener.loadPayData(resData.getMsg());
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

    /**
     * Sends the password request built from params and reports through loadPayPsw; a non-200 code
     * still arrives there, for example code 401 gives loadPayPsw(false, msg) rather than
     * loadFailure.
     */
    @Override
    public void getCheckPayPswData(String params, final LocalMerchantsDetailsPayLoadListener loadListener) {
        HttpUtils.getCheckPayPswData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Both server outcomes share this one callback, so the listener must branch on the
             // boolean itself to tell acceptance from rejection.
             loadListener.loadPayPsw(200 == resData.getCode(),resData.getMsg());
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

    /**
     * Reports through loadCheckPayPsw with code 200 mapped to true; like getCheckPayPswData, it
     * never calls loadFailure.
     */
    @Override
    public void getPayPswData(String params, final LocalMerchantsDetailsPayLoadListener loadListener) {
        HttpUtils.getPayPswData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // A server-side rejection arrives here as false with its message, so only stream
             // errors produce the dialog, and the listener must show any rejection text itself.
             loadListener.loadCheckPayPsw(200 == resData.getCode(),resData.getMsg());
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
