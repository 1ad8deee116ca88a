/*
 * Sends the coupon collection list request and the coupon submit request, and reports each result
 * to a listener. Both methods build an RxJava chain from HttpUtils that runs on the io scheduler
 * and delivers on the Android main thread, so every listener callback runs on the UI thread. Each
 * chain uses the same mapping: onStart calls loadStart, a body with code 200 goes to a success
 * callback, any other code goes to loadFailure with the server message, and a stream error goes to
 * loadFailureDialog with a fixed text. The class holds no state except its log tag.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.CouponCollectionListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.CouponCollectionListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CouponCollectionModelImpl implements ICouponCollectionModel {

    /**
     * Every callback logs under this tag at error level through Log.e, including normal progress
     * such as onNext and onComplete.
     */
    private static final String TAG = "CouponCollectionModelImpl";

    /**
     * Loads the list. The listener gets loadStart first, then loadListData, loadFailure
     * or loadFailureDialog.
     */
    @Override
    public void getListData(String params, final CouponCollectionListLoadListener<CouponCollectionListBean> loadListener) {

        // A new anonymous observer is created on each call and keeps this call's listener, so two
        // calls made close together each report only to their own listener.
        HttpUtils.getCouponCollectionListData(params)
                .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                .subscribe(new DisposableObserver<BaseResData<CouponCollectionListBean>>() {
                    @Override
                    public void onNext(BaseResData<CouponCollectionListBean> data) {
                        Log.e(TAG, "onNext: ");
                        // Success is judged by the code in the response body, not by the
                        // transport: only 200 passes data and msg on, and a body with, say, code
                        // 500 sends its msg to loadFailure.
                        if (200 == data.getCode()) {
                            loadListener.loadListData(data.getData(), data.getMsg());
                        } else {
                            Log.e(TAG, "false: " + data.getMsg());
                            loadListener.loadFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Every error from the stream ends up here instead of in onNext; the
                        // listener receives a fixed message, and e's own text only goes to the
                        // log.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the listener gets no end-of-load callback, so anything begun
                        // in loadStart has to be ended in the success or failure callbacks.
                        Log.e(TAG, "onComplete: ");
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Follows the same flow as getListData, but the listener is raw-typed and a code-200 response
     * calls loadSubmitData with the message alone, leaving the body's data unused.
     */
    @Override
    public void getSubmitData(String params, final CouponCollectionListLoadListener loadListener) {

        HttpUtils.getCouponCollectionSubmitData(params)
                .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData data) {
                        Log.e(TAG, "onNext: ");
                        if (200 == data.getCode()) {
                            loadListener.loadSubmitData(data.getMsg());
                        } else {
                            Log.e(TAG, "false: " + data.getMsg());
                            loadListener.loadFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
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
                        loadListener.loadStart();
                    }
                });
    }
}
