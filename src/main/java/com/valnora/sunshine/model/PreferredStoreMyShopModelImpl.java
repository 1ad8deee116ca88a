/*
 * Loads the shop's goods list and deletes goods, turning each HttpUtils response into callbacks on
 * a PreferredStoreMyShopLoadListener. Both methods work the same way. The request runs on the
 * RxJava io scheduler and results are observed on the Android main thread. The observer first
 * calls loadStart. It then calls a success callback when the body code is 200, loadFailure for any
 * other code, and loadFailureDialog if the stream errors. No state is shared between calls, and
 * params is passed to HttpUtils unchanged.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PreferredStoreMyShopBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.PreferredStoreMyShopLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的商店：商品列表、删除商品
 */
public class PreferredStoreMyShopModelImpl implements IPreferredStoreMyShopModel {
    private static final String TAG = "PreferredStoreMyShopModelImpl";

    /**
     * Success hands the typed PreferredStoreMyShopBean and the server message to loadListData, so
     * the listener gets both the data and text to show.
     */
    @Override
    public void getListData(String params, final PreferredStoreMyShopLoadListener<PreferredStoreMyShopBean> loadListener) {
        HttpUtils.getPreferredStoreMyShopList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PreferredStoreMyShopBean>>() {
                     @Override
                     public void onNext(BaseResData<PreferredStoreMyShopBean> resData) {
             Log.e(TAG, "onNext: ");
             // The code checked is the one inside the response body. For example, code 200 goes to
             // loadListData, while code 401 goes to loadFailure with the server's msg and the data
             // is dropped.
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
             // Any exception in the stream lands here; the listener gets a fixed network-error
             // text, and e's message goes only to the log.
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     // DisposableObserver calls this once at subscription, before onNext or
                     // onError, so loadStart precedes every other callback for this request.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Same pipeline as getListData, but the listener and BaseResData are raw types and no bean is
     * passed on: success hands loadDelData only the server message.
     */
    @Override
    public void getDelData(String params, final PreferredStoreMyShopLoadListener loadListener) {
        HttpUtils.getPreferredStoreMyShopDelGoods(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadDelData(resData.getMsg());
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
             loadListener.loadStart();
                     }
                 });
    }
}
