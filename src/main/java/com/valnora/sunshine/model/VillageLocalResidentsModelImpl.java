/*
 * Loads village residents from two HttpUtils endpoints, getVillageLocalResidentsData and
 * getVillageLocalResidentsMoreData, both returning VillageLocalResidentsBean. Each method
 * subscribes to its request on the IO scheduler and observes on the Android main thread. Each
 * calls loadStart on subscription, loadSuccess on code 200, loadFailure with the server message
 * otherwise, and loadFailureDialog on a stream error. Because both report through the same
 * BaseLoadListener callbacks, a listener shared by the two cannot tell which request produced a
 * result.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地村民：最新加入部分和全部村民
 */
public class VillageLocalResidentsModelImpl implements IVillageLocalResidentsModel {
    private static final String TAG = VillageLocalResidentsModelImpl.class.getSimpleName();

    /**
     * Requests the default residents data; data is forwarded unchanged to HttpUtils.
     */
    @Override
    public void getVillageLocalResidentsData(String data, final BaseLoadListener<VillageLocalResidentsBean> loadListener) {
        HttpUtils.getVillageLocalResidentsData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageLocalResidentsBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        // loadStart runs synchronously during subscribe, before the IO request, so
                        // it always precedes the outcome callback.
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageLocalResidentsBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccess(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            // For a non-200 code only the server message reaches the listener.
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
     * Handled exactly like the method above; only the HttpUtils endpoint differs. Nothing in this
     * class tracks pages or merges results with an earlier call, and each success hands over one
     * bean as received.
     */
    @Override
    public void getVillageLocalResidentsMoreData(String data, final BaseLoadListener<VillageLocalResidentsBean> loadListener) {
        HttpUtils.getVillageLocalResidentsMoreData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageLocalResidentsBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageLocalResidentsBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccess(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        // Whatever the Throwable, the listener gets the same fixed message; its
                        // details go only to the log.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
