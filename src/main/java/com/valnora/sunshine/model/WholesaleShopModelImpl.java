/*
 * Loads the wholesale shop's goods list through one HttpUtils request run on an I/O thread and
 * observed on the main thread. The listener gets loadStart first, then loadListData for body code
 * 200, loadFailure with the server message for other codes, or loadFailureDialog on a stream
 * error.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.WholesaleShopBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.WholesaleShopLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 批发部 商品列表
 */
public class WholesaleShopModelImpl implements IWholesaleShopModel {
    /**
     * Literal tag rather than the class name, so a class rename leaves logs under the old name.
     */
    private static final String TAG = "WholesaleShopModelImpl";

    @Override
    public void getListData(String params, final WholesaleShopLoadListener<WholesaleShopBean> loadListener) {
        // The request runs on an I/O thread; every callback after onStart is delivered on the main
        // thread.
        HttpUtils.getWholesaleShopList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<WholesaleShopBean>>() {
                     // Callbacks are declared out of call order: onStart, written last, still runs
                     // first.
                     @Override
                     public void onNext(BaseResData<WholesaleShopBean> resData) {
             Log.e(TAG, "onNext: ");
             // Code 200 passes data and message to loadListData; e.g. code 500 with msg "m" calls
             // loadFailure("m").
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

                     // Called once at subscription, so loadStart precedes whichever outcome
                     // follows.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }
}
