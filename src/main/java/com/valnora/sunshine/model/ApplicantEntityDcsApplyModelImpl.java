/*
 * Two requests for an apply form: getQiNiuTokenData fetches a QiNiuBean and submitData posts the
 * form, both reporting to an ApplicantEntityDcsApplyLoadListener. Each runs on an io thread and
 * delivers on the main thread. loadStart comes first, code 200 leads to the call's own success
 * callback, another code leads to loadFailure with the server message, and a stream error leads to
 * loadFailureDialog with a fixed text.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ApplicantEntityDcsApplyLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 助残云店 申请：七牛 token、提交
 */
public class ApplicantEntityDcsApplyModelImpl implements IApplicantEntityDcsApplyModel {
    /**
     * Log tag shared by both requests.
     */
    private static final String TAG = "ApplicantEntityDcsApplyModelImpl";

    @Override
    public void getQiNiuTokenData(String params, final ApplicantEntityDcsApplyLoadListener loadListener) {
        // The listener is raw here, so the success callback receives the QiNiuBean from the typed
        // response.
        HttpUtils.getQiNiuTokenData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                     @Override
                     public void onNext(BaseResData<QiNiuBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // On code 200 the token bean and message go to loadQiNiuTokenData; any other code
                 // sends only the message to loadFailure.
                 loadListener.loadQiNiuTokenData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // The error detail is only logged; the listener always gets the same fixed text.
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
             // loadStart is called when the subscription starts, before any result callback.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void submitData(String params, final ApplicantEntityDcsApplyLoadListener loadListener) {
        // Posts the application; the response is read as a raw BaseResData because only its code
        // and message are used.
        HttpUtils.getApplicantEntityDcsApply(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Success carries just the server message; no data is read from the response.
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
