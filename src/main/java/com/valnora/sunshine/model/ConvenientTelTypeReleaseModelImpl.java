/*
 * Wraps three independent HTTP calls (submit, tel-type list and QiNiu token), each reported to a
 * ConvenientTelReleaseLoadListener. Every call goes through HttpUtils, runs on the IO scheduler
 * and calls back on the Android main thread, starting with loadStart. A response code of 200 picks
 * the call's own success method, and any other code goes to loadFailure with the server message. A
 * stream error goes to loadFailureDialog with a fixed text. The calls share only the log tag, so
 * nothing here orders them and any sequencing is left to the caller.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.ConvenientTelTypeListBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ConvenientTelReleaseLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ConvenientTelTypeReleaseModelImpl implements IConvenientTelTypeReleaseModel {
    /**
     * Tag for all Log.e output from the three observers.
     */
    private static final String TAG = ConvenientTelTypeReleaseModelImpl.class.getSimpleName();

    @Override
    public void getSubmitData(String data, final ConvenientTelReleaseLoadListener loadListener) {
        // subscribeOn keeps the network work off the calling thread; observeOn returns every
        // callback, including onNext and onError, to the main thread.
        HttpUtils.submitConvenientTelData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        // Code 200 is the only success value: with code 200 and message m the
                        // listener sees loadSubmitData(m), and with any other code it sees
                        // loadFailure(m).
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadSubmitData(infoBaseResData.getMsg());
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

    @Override
    public void getTelTypeData(String data, final ConvenientTelReleaseLoadListener<ConvenientTelTypeListBean> loadListener) {
        HttpUtils.getConvenientTelTypeListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<ConvenientTelTypeListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<ConvenientTelTypeListBean> infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadTelTypeData(infoBaseResData.getData(),infoBaseResData.getMsg());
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

    @Override
    public void getQiNiuTokenData(String data, final ConvenientTelReleaseLoadListener<QiNiuBean> loadListener) {
        HttpUtils.getQiNiuTokenData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<QiNiuBean> qiNiuBeanBaseResData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == qiNiuBeanBaseResData.getCode()) {
                            loadListener.loadQiNiuToken(qiNiuBeanBaseResData.getData(),qiNiuBeanBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+qiNiuBeanBaseResData.getMsg());
                            loadListener.loadFailure(qiNiuBeanBaseResData.getMsg());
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
