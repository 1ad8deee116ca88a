/*
 * Fetches a message list and the details of one message (ApplicantEntityMsgDetailsBean), both
 * through HttpUtils with the same RxJava shape. Both methods report to an
 * ApplicantEntityMsgListLoadListener, but success goes to different callbacks: loadListData for
 * the list and loadReadData for the detail. loadStart, loadFailure and loadFailureDialog are
 * shared, so a listener used for both calls cannot tell from a failure callback which request
 * failed. Requests run on the io scheduler, and callbacks arrive on the main thread.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ApplicantEntityMsgListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state of its own, so one instance can serve any number of concurrent requests.
 */
public class ApplicantEntityMsgListModelImpl implements IApplicantEntityMsgListModel {
    private static final String TAG = "ApplicantEntityMsgListModelImpl";

    /**
     * Sends params as given to the message-list request; each call subscribes its own observer.
     */
    @Override
    public void getListData(String params, final ApplicantEntityMsgListLoadListener<ApplicantEntityMsgListBean> loadListener) {
        HttpUtils.getApplicantEntityMsg(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityMsgListBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityMsgListBean> resData) {
                         Log.e(TAG, "onNext: ");
                         // A code of exactly 200 hands the list bean and msg to loadListData; any
                         // other code, e.g. 404, sends only msg to loadFailure.
                         if (200 == resData.getCode()) {
                             loadListener.loadListData(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // Any upstream exception lands here; the exception message is only
                         // logged, and the listener gets a fixed retry text.
                         loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
                         Log.e(TAG, "onComplete: ");
                     }

                     @Override
                     protected void onStart() {
                         super.onStart();
                         Log.e(TAG, "onStart: ");
                         // Runs once at subscription, before any response is delivered.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Same pipeline as getListData, but the result is an ApplicantEntityMsgDetailsBean delivered
     * to loadReadData.
     */
    @Override
    public void getReadData(String params, final ApplicantEntityMsgListLoadListener<ApplicantEntityMsgDetailsBean> loadListener) {
        HttpUtils.getApplicantEntityMsgRead(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityMsgDetailsBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityMsgDetailsBean> resData) {
                         Log.e(TAG, "onNext: ");
                         // Success is again code 200 only; other codes reach loadFailure, the same
                         // callback that list failures use.
                         if (200 == resData.getCode()) {
                             loadListener.loadReadData(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // Same fixed prompt as the list request, so the text does not show which
                         // call failed.
                         loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
                         Log.e(TAG, "onComplete: ");
                     }

                     @Override
                     protected void onStart() {
                         super.onStart();
                         Log.e(TAG, "onStart: ");
                         // loadStart also fires for this call, so a list load and a detail load
                         // together raise it twice.
                         loadListener.loadStart();
                     }
                 });
    }
}
