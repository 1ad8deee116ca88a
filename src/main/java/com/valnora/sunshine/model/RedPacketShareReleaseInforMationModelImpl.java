/*
 * Backs a business-card editing screen with three network calls: loading the user's card, fetching
 * a QiNiu token, and submitting the edited data. Each call passes its tag string to a matching
 * HttpUtils method and runs the request on the io scheduler. A DisposableObserver then reports on
 * the main thread through a RedPacketShareReleaseInforMationLoadListener. loadStart fires at
 * subscription. After that, a body code of 200 picks the method's own success callback, any other
 * code goes to loadFailure, and a stream error goes to loadFailureDialog. The class holds no
 * state, so the order of calls is up to the caller.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.RedPacketShareReleaseInforMationLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑名片：名片信息、七牛 token 和提交，回调都在主线程
 */
public class RedPacketShareReleaseInforMationModelImpl implements IRedPacketShareReleaseInforMationModel {
    private static final String TAG = "RedPacketShareReleaseInforMationModelImpl";

    /**
     * The listener is raw here, so loadSuccess receives getData() as an untyped object; a caller
     * that casts it must know what the submit endpoint returns.
     */
    @Override
    public void getSubmitData(String tag, final RedPacketShareReleaseInforMationLoadListener loadListener) {
        HttpUtils.getRedPacketShareReleaseInforMaitonSubmitData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Example: code 200 calls loadSuccess(data, msg); any other value, such as 500, calls
             // loadFailure(msg) and the data is dropped.
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(), resData.getMsg());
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
     * Can share the listener with the other two calls, so a screen that fetches the token and then
     * submits receives loadStart twice and tells the outcomes apart by which callback fires.
     */
    @Override
    public void getQiNiuTokenData(String tag, final RedPacketShareReleaseInforMationLoadListener loadListener) {
        HttpUtils.getQiNiuTokenData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                     @Override
                     public void onNext(BaseResData<QiNiuBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadQiNiuToken(resData.getData(), resData.getMsg());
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
     * This is a request method even though its name starts with loadSuccess: it fetches the card
     * through getUserHomePageBusinessCardData and answers with loadSuccessUserBusinessCard.
     */
    @Override
    public void loadSuccessUserBusinessCard(String tag, final RedPacketShareReleaseInforMationLoadListener<UserBusinessCardBean> loadListener) {
        HttpUtils.getUserHomePageBusinessCardData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<UserBusinessCardBean>>() {
                     @Override
                     public void onNext(BaseResData<UserBusinessCardBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccessUserBusinessCard(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     // Exceptions from the stream never reach loadFailure; they are reduced to the
                     // fixed network-error message, and the real message appears only in the log.
                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     // super.onStart runs DisposableObserver's own start hook first; then the
                     // listener is told the request began.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }
}
