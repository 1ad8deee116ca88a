/*
 * Runs two independent HTTP calls, a delete and a list fetch, and reports both to a
 * ConvenientTelListLoadListener. Each call builds its observable in HttpUtils, executes on the IO
 * scheduler and delivers callbacks on the Android main thread. In both, loadStart comes first. The
 * response code then picks the success callback for 200 or loadFailure for anything else. A stream
 * error yields loadFailureDialog with a fixed message.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.ConvenientTelListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ConvenientTelListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ConvenientTelListModelImpl implements IConvenientTelListModel {
    /**
     * Log tag used by both observers.
     */
    private static final String TAG = ConvenientTelListModelImpl.class.getSimpleName();

    @Override
    public void getDelData(String data, final ConvenientTelListLoadListener loadListener) {
        HttpUtils.getConvenientTelDelData(data)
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
                        // For example, a response with code 200 and message m calls
                        // loadDelData(m); the same response with code 0 calls loadFailure(m)
                        // instead.
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadDelData(infoBaseResData.getMsg());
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
    public void getTelListData(String data, final ConvenientTelListLoadListener<ConvenientTelListBean> loadListener) {
        HttpUtils.getConvenientTelListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<ConvenientTelListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<ConvenientTelListBean> infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadTelListData(infoBaseResData.getData(),infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: "+t.getMessage());
                        // The throwable's text is only logged; the listener gets the same fixed
                        // network error string whatever the cause.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
