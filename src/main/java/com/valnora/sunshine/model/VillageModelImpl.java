/*
 * Loads the data behind a village page: the village details, two lists delivered as
 * VillageListBean, and a list of other villages. Each method subscribes to an HttpUtils request on
 * the IO scheduler and observes on the Android main thread. Each calls loadStart on subscription
 * and a method-specific success callback on code 200. Non-200 codes go to loadFailure, except for
 * the details request, whose failures go to loadFailureGotoCunAddrs. Stream errors always go to
 * loadFailureDialog with a fixed message. All four share one listener interface, so one listener
 * can serve them all.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.VillageListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的村庄：详情、村内事、乡愁录、他村列表
 */
public class VillageModelImpl implements IVillageModel {
    /**
     * Derived from the simple class name, so renaming the class changes the log tag too.
     */
    private static final String TAG = VillageModelImpl.class.getSimpleName();

    /**
     * Fetches a MyVillageDetailsBean with HttpUtils.getMyVillageDetailsData and delivers it
     * through loadSuccessMyVillageDetails.
     */
    @Override
    public void getMyVillageDetailsData(String data, final VillageListLoadListener<MyVillageDetailsBean> loadListener) {
        HttpUtils.getMyVillageDetailsData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<MyVillageDetailsBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        // Called synchronously during subscribe on the caller's thread, so
                        // loadStart precedes the result of every request.
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<MyVillageDetailsBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessMyVillageDetails(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            // A non-200 code on the details request is routed to
                            // loadFailureGotoCunAddrs instead of loadFailure, so the listener can
                            // handle this failure differently from failures of the list requests.
                            loadListener.loadFailureGotoCunAddrs(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        // The Throwable's message is only logged; the listener always receives the
                        // same fixed text, which does not say whether the details or a list
                        // failed.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // onComplete only logs; the listener's outcome callbacks come from onNext
                        // and onError.
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Fetches a VillageListBean with HttpUtils.getVillageThingListData and delivers it via
     * loadSuccessVillageList.
     */
    @Override
    public void getVillageThingListData(String data, final VillageListLoadListener<VillageListBean> loadListener) {
        HttpUtils.getVillageThingListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageListBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessVillageList(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Issues the same HttpUtils.getVillageThingListData request as the method above. The two
     * differ only in which success callback receives the VillageListBean, so any difference
     * between the lists comes from the data argument or the server.
     */
    @Override
    public void getVillageCharacterListData(String data, final VillageListLoadListener<VillageListBean> loadListener) {
        HttpUtils.getVillageThingListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageListBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            // Routing to loadSuccessVillageCharacterList is what lets a shared
                            // listener keep this list apart from the one delivered by
                            // loadSuccessVillageList.
                            loadListener.loadSuccessVillageCharacterList(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Other villages come from HttpUtils.getVillageOtherListData as a VillageOtherListBean for
     * loadSuccessVillageOtherList.
     */
    @Override
    public void getVillageOtherListData(String data, final VillageListLoadListener<VillageOtherListBean> loadListener) {
        HttpUtils.getVillageOtherListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageOtherListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageOtherListBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessVillageOtherList(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            // Other-village failures use plain loadFailure, like the two list
                            // requests.
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
