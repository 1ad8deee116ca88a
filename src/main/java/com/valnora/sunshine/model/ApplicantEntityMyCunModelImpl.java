/*
 * Fetches an ApplicantEntityMyCunInfoBean and an ApplicantEntityMyCunMsgBean through separate
 * HttpUtils requests and reports them to an ApplicantEntityMyCunLoadListener. Each success has its
 * own callback, loadInfoData or loadMsgData, while loadStart, loadFailure and loadFailureDialog
 * are shared by both calls. Requests run on the io scheduler, and every callback is delivered on
 * the Android main thread. The class keeps no state, so the two calls can be made in any order or
 * together.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ApplicantEntityMyCunLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 村服务站：信息和未读消息数
 */
public class ApplicantEntityMyCunModelImpl implements IApplicantEntityMyCunModel {
    private static final String TAG = "ApplicantEntityMyCunModelImpl";

    /**
     * params is forwarded to HttpUtils untouched; a new observer is created per call.
     */
    @Override
    public void getInfoData(String params, final ApplicantEntityMyCunLoadListener<ApplicantEntityMyCunInfoBean> loadListener) {
        HttpUtils.getApplicantEntityMyCunInfo(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityMyCunInfoBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityMyCunInfoBean> resData) {
             Log.e(TAG, "onNext: ");
             // Exactly 200 means success and passes the info bean to loadInfoData; for any other
             // code, e.g. 500, only the server msg reaches loadFailure.
             if (200 == resData.getCode()){
                 loadListener.loadInfoData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Any upstream exception ends the stream here; onComplete is skipped, and only a
             // fixed retry text reaches the listener.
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
             // onStart fires once at subscription, so loadStart precedes the outcome of this
             // request.
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Mirrors getInfoData for the message bean; its result goes to loadMsgData.
     */
    @Override
    public void getMsgData(String params, final ApplicantEntityMyCunLoadListener<ApplicantEntityMyCunMsgBean> loadListener) {
        HttpUtils.getApplicantEntityMyCunMsg(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityMyCunMsgBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityMyCunMsgBean> resData) {
             Log.e(TAG, "onNext: ");
             // Same 200 rule; a failure here is reported through the same loadFailure as an info
             // failure.
             if (200 == resData.getCode()){
                 loadListener.loadMsgData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Shares the fixed error text with getInfoData, so the listener cannot tell which
             // request hit the error.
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
             // Each call raises loadStart, so calling both methods triggers it twice.
             loadListener.loadStart();
                     }
                 });
    }
}
