/*
 * Runs three HttpUtils requests with one shared RxJava pattern: fetch a BingCardBean, fetch a
 * BingCardCityBean, and submit params. All of them report to a BingCardLoadListener. Success goes
 * to loadInfoData, loadCityListData or loadSubmitData respectively, while loadStart, loadFailure
 * and loadFailureDialog are common to all three. Requests run on the io scheduler, and callbacks
 * are delivered on the Android main thread. The class holds no state, so the calls are independent
 * and their results may arrive in any order.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.BingCardLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑卡：银行卡信息、开户城市、提交
 */
public class BingCardModelImpl implements IBingCardModel {
    private static final String TAG = "BingCardModelImpl";

    /**
     * Forwards params to HttpUtils as given; each call subscribes a fresh observer.
     */
    @Override
    public void getInfoData(String params, final BingCardLoadListener<BingCardBean> loadListener) {
        HttpUtils.getBingCardInfoData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<BingCardBean>>() {
                    @Override
                    public void onNext(BaseResData<BingCardBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // Success is a code of exactly 200, which sends the BingCardBean and msg
                        // to loadInfoData; any other code, e.g. 400, sends only msg to
                        // loadFailure.
                        if (200 == resData.getCode()) {
                            loadListener.loadInfoData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Any upstream exception ends the stream here, so onComplete is not
                        // called; the exception text is logged, and the listener gets a fixed
                        // retry prompt.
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
                        // onStart runs once at subscription, so loadStart comes before this
                        // request's result.
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Same pipeline as getInfoData but for the city list; if both are started together, their
     * results can arrive in either order.
     */
    @Override
    public void getCityListData(String params, final BingCardLoadListener<BingCardCityBean> loadListener) {
        HttpUtils.getBingCardCityListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<BingCardCityBean>>() {
                    @Override
                    public void onNext(BaseResData<BingCardCityBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // On 200 the BingCardCityBean goes to loadCityListData; a failure shares
                        // loadFailure with the other two requests, so the msg is the only clue to
                        // which one failed.
                        if (200 == resData.getCode()) {
                            loadListener.loadCityListData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Same fixed text as the other requests.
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
                        // Each request raises loadStart, so starting two of them calls it twice.
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Takes a raw BingCardLoadListener and reads a raw BaseResData, because only the code and msg
     * of the submit response are used.
     */
    @Override
    public void submitData(String params, final BingCardLoadListener loadListener) {
        HttpUtils.submitBingCardData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        // Code 200 passes only msg to loadSubmitData, and any data in the response
                        // is not read; other codes go to loadFailure.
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
                        // A transport error on submit yields the fixed prompt, which does not say
                        // whether the server stored the submission.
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
                        // loadStart fires at subscription, ahead of the submit outcome.
                        loadListener.loadStart();
                    }
                });
    }
}
