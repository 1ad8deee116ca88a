/*
 * Loads the Cun and Zhen lists and submits data, all reporting through a SettledInLoadListener.
 * The two list methods call different HttpUtils endpoints but share the SettledInListBean type.
 * Their results are told apart only by the success callbacks, loadCunData and loadZhenData. Every
 * request runs on the io scheduler with callbacks on the main thread. The listener gets loadStart
 * at subscription, the success callback for a body code of 200, loadFailure otherwise, and
 * loadFailureDialog on a stream error. Nothing is cached, so each call fetches again.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.SettledInListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.SettledInLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 入驻
 */
public class SettledInModelImpl implements ISettledInModel {
    private static final String TAG = "SettledInModelImpl";

    /**
     * tag goes straight to getSettledInCunListData; the result arrives in loadCunData, never in
     * loadZhenData, so one listener can load both lists.
     */
    @Override
    public void getCunListData(String tag, final SettledInLoadListener<SettledInListBean> loadListener) {
        HttpUtils.getSettledInCunListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<SettledInListBean>>() {
                     @Override
                     public void onNext(BaseResData<SettledInListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Example: code 200 hands the SettledInListBean and msg to loadCunData; code 500
             // hands only msg to loadFailure, the same callback the Zhen and submit requests use
             // on failure.
             if (200 == resData.getCode()){
                 loadListener.loadCunData(resData.getData(),resData.getMsg());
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
     * Same as getCunListData, but against the Zhen endpoint and reporting through loadZhenData.
     */
    @Override
    public void getZhenListData(String tag, final SettledInLoadListener<SettledInListBean> loadListener) {
        HttpUtils.getSettledInZhenListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<SettledInListBean>>() {
                     @Override
                     public void onNext(BaseResData<SettledInListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadZhenData(resData.getData(),resData.getMsg());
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

                     // With both lists requested at once, loadStart fires twice and the two
                     // results may arrive in either order.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Sends tag through HttpUtils.submitMineInforMationData; success passes only the server
     * message to loadSubmitData and drops any data in the body.
     */
    @Override
    public void getSubmitData(String tag, final SettledInLoadListener loadListener) {
        HttpUtils.submitMineInforMationData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSubmitData(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     // Exceptions never reach loadFailure, so a submit that fails in transport
                     // shows the fixed dialog text rather than a server message.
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
