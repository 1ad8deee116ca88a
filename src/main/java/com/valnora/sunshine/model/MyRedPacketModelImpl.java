/*
 * Loads three views of the user's red packets (received list, sent list and summary info), each
 * through its own HttpUtils call that takes a tag string. All three methods follow one pattern:
 * the request runs on the IO scheduler, callbacks run on the main thread, and code 200 goes to a
 * success method specific to that request. Every other outcome goes to the shared loadStart,
 * loadFailure and loadFailureDialog. Because those shared callbacks carry only a message, a
 * listener used for several of these calls cannot tell from them which request started or failed.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.MyRedPacketLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的红包：信息、收到和发出的记录，回调都在主线程
 */
public class MyRedPacketModelImpl implements IMyRedPacketModel {
    private static final String TAG = "MyRedPacketModelImpl";

    @Override
    public void loadInData(String tag, final MyRedPacketLoadListener<MyRedPackInListBean> loadListener) {
        HttpUtils.getMyRedPacketInListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MyRedPackInListBean>>() {
                     @Override
                     public void onNext(BaseResData<MyRedPackInListBean> resData) {
             Log.e(TAG, "onNext: ");
             // A 200 code hands the data to loadInData; any other code passes only msg to
             // loadFailure, so the data of a failed response is never read.
             if (200 == resData.getCode()){
                 loadListener.loadInData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Network or stream errors reach the user only as the fixed message; e.getMessage()
             // is written to the log and nowhere else.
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
             // loadStart fires as subscribe is called, so a caller that runs two of these loads
             // one after another sees loadStart twice on the same listener.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadOutData(String tag, final MyRedPacketLoadListener<MyRedPackOutListBean> loadListener) {
        HttpUtils.getMyRedPacketOutListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MyRedPackOutListBean>>() {
                     @Override
                     public void onNext(BaseResData<MyRedPackOutListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Same success test; for example, a response with code 0 goes to loadFailure with its
             // msg rather than to loadOutData.
             if (200 == resData.getCode()){
                 loadListener.loadOutData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // As in the other loads, the error text shown to the user is fixed and does not vary
             // with the kind of failure.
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

    @Override
    public void loadUserData(String tag, final MyRedPacketLoadListener<MyRedPacketInfoBean> loadListener) {
        HttpUtils.getMyRedPacketInfoData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MyRedPacketInfoBean>>() {
                     @Override
                     public void onNext(BaseResData<MyRedPacketInfoBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Success is decided by the code alone, so a 200 response is forwarded even if
                 // its data is null, and the listener has to cope with that.
                 loadListener.loadUserData(resData.getData(), resData.getMsg());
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
             // This start callback is the same one the two list loads use, so on its own it does
             // not say which of the three requests began.
             loadListener.loadStart();
                     }
                 });
    }
}
