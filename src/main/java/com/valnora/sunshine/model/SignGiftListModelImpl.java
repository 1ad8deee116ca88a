/*
 * Loads a SignGiftListBean and reports it through a generic BaseLoadListener. The HttpUtils
 * request runs on the IO scheduler and its result is observed on the Android main thread.
 * loadStart fires on subscription, and a code-200 response goes to loadSuccess with its data and
 * message. Any other code goes to loadFailure, and a stream error goes to loadFailureDialog with a
 * fixed message.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.SignGiftListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到宝箱列表
 */
public class SignGiftListModelImpl implements ISignGiftListModel {
    private static final String TAG = "SignGiftListModelImpl";

    @Override
    public void getListData(String params, final BaseLoadListener<SignGiftListBean> loadListener) {
        HttpUtils.getSignGiftListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<SignGiftListBean>>() {
                     @Override
                     public void onNext(BaseResData<SignGiftListBean> resData) {
             Log.e(TAG, "onNext: ");
             // A non-200 code is reported with the server's own msg so the UI can show the
             // server's reason; the payload is dropped in that case.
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
             // Invoked synchronously during subscribe, before the IO work starts, so a loading
             // indicator can appear before any result arrives.
             loadListener.loadStart();
                     }
                 });
    }
}
