/*
 * Requests sign-in information and performs the sign-in itself, reporting both to a
 * SignLoadListener through separate success callbacks. Each call subscribes to its HttpUtils
 * request on the IO scheduler and observes on the Android main thread. The listener first sees
 * loadStart on subscription. It then gets the method's success callback for code 200, loadFailure
 * with the server message for other codes, or loadFailureDialog with a fixed text when the stream
 * errors. Both methods share loadFailure and loadFailureDialog, so a listener used for both cannot
 * tell from those which request failed.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignedBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.SignLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到信息和签到
 */
public class SignModelImpl implements ISignModel {
    private static final String TAG = "SignModelImpl";

    /**
     * Requests the sign-in state via HttpUtils.getTTSignData; the SignBean and server message
     * arrive through loadInfoData.
     */
    @Override
    public void getInfoData(String params, final SignLoadListener<SignBean> loadListener) {
        HttpUtils.getTTSignData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<SignBean>>() {
                     @Override
                     public void onNext(BaseResData<SignBean> resData) {
             Log.e(TAG, "onNext: ");
             // Success is decided by the code field alone; getData is handed over without a null
             // check.
             if (200 == resData.getCode()){
                 loadListener.loadInfoData(resData.getData(), resData.getMsg());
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
     * Performs the sign-in through HttpUtils.getSignData and delivers a SignedBean via
     * loadSignedData. Nothing here guards against repeated calls; each call issues a new request
     * and triggers a new loadStart.
     */
    @Override
    public void getSignedData(String params, final SignLoadListener<SignedBean> loadListener) {
        HttpUtils.getSignData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<SignedBean>>() {
                     @Override
                     public void onNext(BaseResData<SignedBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSignedData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // The Throwable is only logged; the listener always receives the same fixed text
             // whatever the cause.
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
             // Fires inside subscribe on the calling thread, before the request is scheduled on
             // the IO scheduler.
             loadListener.loadStart();
                     }
                 });
    }
}
