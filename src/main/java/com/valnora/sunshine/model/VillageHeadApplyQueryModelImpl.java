/*
 * Queries village-head application data and reports it through a generic BaseLoadListener. The
 * HttpUtils query runs on the IO scheduler and is observed on the Android main thread. loadStart
 * fires on subscription, and a code-200 reply delivers the VillageHeadApplyQueryBean via
 * loadSuccess. Other codes go to loadFailure, and stream errors go to loadFailureDialog with a
 * fixed message.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 村长申请 查询
 */
public class VillageHeadApplyQueryModelImpl implements IVillageHeadApplyQueryModel {
    private static final String TAG = VillageHeadApplyQueryModelImpl.class.getSimpleName();

    /**
     * The method name matches the code request in the apply model, but the request made here is
     * HttpUtils.getVillageHeadApplyQueryData.
     */
    @Override
    public void loadVillageHeadApplyCodeData(String data, final BaseLoadListener<VillageHeadApplyQueryBean> loadListener) {
        HttpUtils.getVillageHeadApplyQueryData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageHeadApplyQueryBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageHeadApplyQueryBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccess(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            // Non-200 replies pass only the server message through loadFailure;
                            // the payload is discarded.
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        // The Throwable's details go only to the log; the listener always gets the
                        // same fixed text.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
