/*
 * Sends the certification form and fetches a QiNiu token through HttpUtils, reporting results to a
 * MineInforMationCertificationLoadListener. Both methods subscribe on the io scheduler, deliver on
 * the main thread, call loadStart from onStart, and treat only code 200 as success. Other codes go
 * to loadFailure with the server message, and thrown errors go to loadFailureDialog with a fixed
 * text. The two requests are independent here and share no state.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.MineInforMationCertificationLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 实名认证：提交、七牛 token
 */
public class MineInforMationCertificationModelImpl implements IMineInforMationCertificationModel {
    private static final String TAG = "MineInforMationCertificationModelImpl";

    /**
     * The submit reply's data is ignored: success passes only the server message to
     * loadSubmitData, and the listener is used as a raw type.
     */
    @Override
    public void getSubmitData(String params, final MineInforMationCertificationLoadListener loadListener) {
        HttpUtils.submitMineInforMationCertificationData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        // Only code 200 reaches loadSubmitData. A reply with code 400, for
                        // example, shows its msg through loadFailure, and the view does not learn
                        // the form was accepted.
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
                        // Network and parsing failures show the fixed text rather than
                        // e.getMessage(), which is only logged.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }

                    @Override
                    protected void onStart() {
                        // The start callback fires on subscription, before the request runs on the
                        // io scheduler, so loadStart always precedes this request's result
                        // callbacks.
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Success hands the QiNiuBean and the message to loadQiNiuTokenData. The bean is forwarded as
     * parsed, with no check made on its content.
     */
    @Override
    public void getQiNiuTokenData(String params, final MineInforMationCertificationLoadListener<QiNiuBean> loadListener) {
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
}
