/*
 * Wraps the login-related HTTP calls of HttpUtils in RxJava subscriptions and turns each reply
 * into calls on a LoginLoadListener. Each method subscribes on the io scheduler, observes on the
 * Android main thread, and reports loadStart from onStart before any result arrives. For replies
 * wrapped in BaseResData, onNext splits on the server code: 200 goes to a success-side callback
 * and any other code goes to a failure callback with the server message. A thrown error, such as a
 * failed connection or an unparseable body, goes to loadFailureDialog with a fixed text. The class
 * keeps no state between calls, and params is passed to HttpUtils unchanged.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.WxLoginBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.LoginLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginModelImpl implements ILoginModel {
    /**
     * Tag for the error-level log lines written by every callback in this class, including the
     * routine onNext and onComplete ones.
     */
    private static final String TAG = "LoginModelImpl";

    /**
     * Code login: sends params through HttpUtils.getLoginCodeLoginData and, on code 200, hands the
     * LoginBean and the server message to loadSuccess.
     */
    @Override
    public void loadLoginCodeData(String params, final LoginLoadListener<LoginBean> loadListener) {
        HttpUtils.getLoginCodeLoginData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<LoginBean>>() {
                     // Because of the observeOn call above, onNext runs on the main thread, so
                     // listener implementations may update views directly.
                     @Override
                     public void onNext(BaseResData<LoginBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only the exact code 200 counts as success. A reply with code 500, for example,
             // takes the else branch, and its data is never delivered, only its msg.
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             // onError receives transport and parsing failures rather than server-reported ones.
             // The exception text is only logged, and the user gets the fixed message through
             // loadFailureDialog, a different callback from the one used for non-200 codes.
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             // Completion only logs and the listener hears nothing here, so any progress shown at
             // loadStart has to be ended by the result callbacks.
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
     * Password login: the same flow as the code login above, only through HttpUtils.getLoginData,
     * with a 200 reply reaching loadSuccess.
     */
    @Override
    public void loadLoginPsdData(String params, final LoginLoadListener<LoginBean> loadListener) {
        HttpUtils.getLoginData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<LoginBean>>() {
                     @Override
                     public void onNext(BaseResData<LoginBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(),resData.getMsg());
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
     * WeChat login: the same flow through HttpUtils.getLoginWxData, with the same LoginBean result
     * type and the same split on code 200.
     */
    @Override
    public void loadLoginWxData(String params, final LoginLoadListener<LoginBean> loadListener) {
        HttpUtils.getLoginWxData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<LoginBean>>() {
                     @Override
                     public void onNext(BaseResData<LoginBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(),resData.getMsg());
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
     * Guide data: the same flow, but success goes to loadSuccessGuide instead of loadSuccess, so
     * the listener here is typed to GuideBean.
     */
    @Override
    public void loadHomePageGuideData(String params, final LoginLoadListener<GuideBean> loadListener) {
        HttpUtils.getHomePageGuideData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GuideBean>>() {
                     @Override
                     public void onNext(BaseResData<GuideBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // A 200 reply is forwarded as parsed, with no check on the GuideBean itself.
                 loadListener.loadSuccessGuide(resData.getData(),resData.getMsg());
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
     * Reads the user's info through the same HttpUtils.getMineInforMationData call used by
     * MineInforMationModelImpl.loadMineInforMationData. Here success calls loadMyInfo with the
     * data only and drops the server message.
     */
    @Override
    public void loadMyInfoData(String params, final LoginLoadListener<MineInforMationBean> loadListener) {
        HttpUtils.getMineInforMationData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MineInforMationBean>>() {
                     @Override
                     public void onNext(BaseResData<MineInforMationBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadMyInfo(resData.getData());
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
     * Uses raw LoginLoadListener and BaseResData types, so getData() is handed to loadSuccess as
     * an untyped object holding whatever the response body parsed into.
     */
    @Override
    public void getBingWxData(String params, final LoginLoadListener loadListener) {
        HttpUtils.getBingWxData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(),resData.getMsg());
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
     * The result routing differs from the other methods: a 200 reply ends in loadFailure and any
     * other code ends in loadCodeFailure, so no success callback fires for this request.
     */
    @Override
    public void getLoginCodeData(String params, final LoginLoadListener loadListener) {
        HttpUtils.getLoginCodeData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // The sent message is shown through loadFailure, as ForgetPasswordModelImpl does.
             if (200 == resData.getCode()){
                 loadListener.loadFailure(resData.getMsg());
             }else {
                 // A rejected request uses loadCodeFailure rather than loadFailure, which keeps it
                 // apart from the 200 path that already uses loadFailure.
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadCodeFailure(resData.getMsg());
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
     * The reply from HttpUtils.getWxLoginData is a WxLoginBean, not a BaseResData, so no code
     * check is made. Every emitted bean passes its unionid, openid and access_token to
     * loadWxLogin.
     */
    @Override
    public void getWxLoginCodeData(String params, final LoginLoadListener loadListener) {
        HttpUtils.getWxLoginData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<WxLoginBean>() {
                     @Override
                     public void onNext(WxLoginBean resData) {
             Log.e(TAG, "onNext: ");
             // WeChat's answer is not wrapped; an empty openid stops the login in the view.
             loadListener.loadWxLogin(resData.getUnionid(), resData.getOpenid(), resData.getAccess_token());
                     }

                     @Override
                     public void onError(Throwable e) {
             // The only failure path for this call is a thrown error, which gets the same fixed
             // dialog text as the other requests.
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
