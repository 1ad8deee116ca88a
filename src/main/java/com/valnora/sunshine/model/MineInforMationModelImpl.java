/*
 * Loads and submits the user's profile data and related lookups, reporting each result to a
 * MineInforMationLoadListener. Every method has the same shape: an HttpUtils call subscribed on
 * the io scheduler and observed on the main thread, loadStart from onStart, and a split on code
 * 200 between a method-specific success callback and loadFailure with the server message. Thrown
 * errors go to loadFailureDialog with a fixed text. The five requests share no state and need no
 * call order here. The listener's generic type changes per method to match the bean each one
 * delivers.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.MineInforMationLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的信息：资料、村站、提交、七牛 token、订单数量
 */
public class MineInforMationModelImpl implements IMineInforMationModel {
    private static final String TAG = "MineInforMationModelImpl";

    /**
     * Profile read through HttpUtils.getMineInforMationData. Unlike LoginModelImpl.loadMyInfoData,
     * which uses the same request, success here passes both the MineInforMationBean and the server
     * message.
     */
    @Override
    public void loadMineInforMationData(String params, final MineInforMationLoadListener<MineInforMationBean> loadListener) {
        HttpUtils.getMineInforMationData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<MineInforMationBean>>() {
                    @Override
                    public void onNext(BaseResData<MineInforMationBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // A code other than 200, such as 401, sends the msg to loadFailure, and
                        // the profile data is not delivered.
                        if (200 == resData.getCode()) {
                            loadListener.loadMineInforMationData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // This covers failures that never produced a server reply, such as a
                        // dropped connection. The listener gets the same fixed text whatever the
                        // exception was.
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

    /**
     * Fetches the CunStationBean through HttpUtils.getCunStationData and, on 200, reports it with
     * the message to loadCunStationComplete.
     */
    @Override
    public void getCunStation(String params, final MineInforMationLoadListener<CunStationBean> loadListener) {
        HttpUtils.getCunStationData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<CunStationBean>>() {
                    @Override
                    public void onNext(BaseResData<CunStationBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadCunStationComplete(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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

    /**
     * Profile submit through HttpUtils.submitMineInforMationData. The raw listener and raw
     * BaseResData mean any returned data is discarded, and success reports only the message to
     * loadSubmitData.
     */
    @Override
    public void getSubmitData(String params, final MineInforMationLoadListener loadListener) {
        HttpUtils.submitMineInforMationData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSubmitData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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

    /**
     * The same token request as MineInforMationCertificationModelImpl.getQiNiuTokenData, reported
     * here through this listener's loadQiNiuTokenData with the bean and the message.
     */
    @Override
    public void getQiNiuTokenData(String params, final MineInforMationLoadListener<QiNiuBean> loadListener) {
        HttpUtils.getQiNiuTokenData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                    @Override
                    public void onNext(BaseResData<QiNiuBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadQiNiuTokenData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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

    /**
     * Fetches the OrderCountBean through HttpUtils.getOrderCountData and, on 200, passes it with
     * the message to loadOrderCountComplete.
     */
    @Override
    public void getOrderCount(String params, final MineInforMationLoadListener<OrderCountBean> loadListener) {
        HttpUtils.getOrderCountData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<OrderCountBean>>() {
                    @Override
                    public void onNext(BaseResData<OrderCountBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadOrderCountComplete(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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
