/*
 * Loads the cloud-warehouse goods list into a PreferredStoreBean for a PreferredStoreLoadListener.
 * The request runs on the io scheduler and results arrive on the main thread. loadStart fires
 * first, then loadListData for code 200, loadFailure with the server's msg for any other code, or
 * loadFailureDialog with a fixed network-error text on a stream error.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.PreferredStoreLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 云仓库：可上架的商品
 */
public class PreferredStoreCloudModelImpl implements IPreferredStoreCloudModel {
    private static final String TAG = "PreferredStoreCloudModelImpl";

    @Override
    public void getListData(String params, final PreferredStoreLoadListener<PreferredStoreBean> loadListener) {
        HttpUtils.getPreferredStoreCloudList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PreferredStoreBean>>() {
                     @Override
                     public void onNext(BaseResData<PreferredStoreBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 passes the data on. For example, code 500 reaches loadFailure with
             // just the msg.
             if (200 == resData.getCode()){
                 loadListener.loadListData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             // Runs as soon as subscribe is called, before the request returns, so a loading state
             // can be shown first.
             loadListener.loadStart();
                     }
                 });
    }
}
