/*
 * Sends two HttpUtils requests: submitPhoneData, whose reply carries a MineInforMationBean, and
 * getCodeData, whose reply is read only for its code and msg. Both report to a
 * BingPhoneLoadListener. Success goes to submitPhoneData or loadCodeData, while loadStart,
 * loadFailure and loadFailureDialog are shared. Work runs on the io scheduler and callbacks arrive
 * on the main thread; the class keeps no state and does not order the two calls.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.BingPhoneLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定手机号
 */
public class BingPhoneModelImpl implements IBingPhoneModel {
    private static final String TAG = "BingPhoneModelImpl";

    /**
     * params goes to HttpUtils as given; a new observer is subscribed for every call.
     */
    @Override
    public void submitPhoneData(String params, final BingPhoneLoadListener<MineInforMationBean> loadListener) {
        HttpUtils.submitBingPhoneData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MineInforMationBean>>() {
                     @Override
                     public void onNext(BaseResData<MineInforMationBean> resData) {
             Log.e(TAG, "onNext: ");
             // Exactly 200 forwards the MineInforMationBean and msg to the listener's
             // submitPhoneData; any other code, e.g. 400, sends only msg to loadFailure.
             if (200 == resData.getCode()){
                 loadListener.submitPhoneData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Any upstream exception ends the stream here; its message is logged, and the
             // listener gets a fixed retry prompt.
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
             // Runs once at subscription, so loadStart precedes the outcome.
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * A raw listener and raw BaseResData are used because only code and msg are read from this
     * reply.
     */
    @Override
    public void getCodeData(String params, final BingPhoneLoadListener loadListener) {
        HttpUtils.getCodeBingPhoneData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // On 200 loadCodeData gets only msg; failures share loadFailure with submitPhoneData.
             if (200 == resData.getCode()){
                 loadListener.loadCodeData(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Same fixed prompt as submitPhoneData, so the text alone does not tell the two
             // errors apart.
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
             // loadStart is raised per call, so using both methods triggers it twice.
             loadListener.loadStart();
                     }
                 });
    }
}
