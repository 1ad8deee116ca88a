/*
 * Loads two lists over HTTP and reports each result to a BuyLimitListLoadListener. getListData and
 * getTimeListData are independent and share no state beyond the log tag, so they may be called in
 * either order or at the same time. Each builds its observable through HttpUtils, runs it on the
 * IO scheduler and delivers callbacks on the main thread. The listener gets loadStart when
 * subscribed, then a list callback or loadFailure depending on the response code, or
 * loadFailureDialog if the stream errors; completion is only logged.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.BuyLimitListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BuyLimitListModelImpl implements IBuyLimitListModel {
    /**
     * Tag for every Log.e call in both observers.
     */
    private static final String TAG = BuyLimitListModelImpl.class.getSimpleName();

    @Override
    public void getListData(String data, final BuyLimitListLoadListener<BuyLimitListBean> loadListener) {
        // Because onStart runs when subscribe is called, loadStart fires on the calling thread
        // before the request is sent, not on the IO thread.
        HttpUtils.getBuyLimitListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<BuyLimitListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<BuyLimitListBean> infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        // The server's code decides the branch: 200 hands the payload and message
                        // to loadListData, and anything else hands only the message to
                        // loadFailure.
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadListData(infoBaseResData.getData(),infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: "+t.getMessage());
                        // The throwable never reaches the listener; it only gets a fixed
                        // network-failure message, while t.getMessage() goes to the log.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    @Override
    public void getTimeListData(String data, final BuyLimitListLoadListener<BuyLimitTimeListBean> loadListener) {
        HttpUtils.getBuyLimitTimeListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<BuyLimitTimeListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<BuyLimitTimeListBean> infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == infoBaseResData.getCode()) {
                            // Success here goes to loadTimeListData rather than loadListData, so a
                            // listener that handles both requests can tell the responses apart.
                            loadListener.loadTimeListData(infoBaseResData.getData(),infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: "+t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
