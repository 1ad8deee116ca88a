/*
 * Fetches the shop's advertisement data and its store list and hands each result to a
 * ShopListLoadListener. Each method subscribes to an HttpUtils request that runs on RxJava's IO
 * scheduler and is observed on the Android main thread, so the callbacks can update views.
 * loadStart comes first. A response with code 200 then reaches a method-specific success callback,
 * other codes reach loadFailure, and stream errors reach loadFailureDialog. No state is kept
 * beyond the log tag.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ShopListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 分享吧：顶部分类和商品列表
 */
public class ShopModelImpl implements IShopModel {
    private static final String TAG = "ShopModelImpl";

    /**
     * Ad data arrives through loadAdListData together with the server message; the caller's params
     * string goes to HttpUtils.getShopAdList unchanged.
     */
    @Override
    public void getAdList(String params, final ShopListLoadListener<ShopAdListBean> loadListener) {
        HttpUtils.getShopAdList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ShopAdListBean>>() {
                     @Override
                     public void onNext(BaseResData<ShopAdListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 counts as success; any other code is reported through loadFailure
             // with the server's msg text, and the payload is not passed on.
             if (200 == resData.getCode()){
                 loadListener.loadAdListData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             // Any error signalled by the request stream, such as a network or parsing failure,
             // ends here; the listener gets a fixed text while the Throwable's message only goes
             // to the log.
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             // onComplete only logs; the listener has no completion callback, so it learns the
             // outcome from onNext or onError alone.
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             // onStart runs inside subscribe on the caller's thread, before the IO request is
             // scheduled, so loadStart precedes every other callback.
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Same flow as getAdList, but the request is HttpUtils.getShopList and the PreferredStoreBean
     * result goes to loadListData.
     */
    @Override
    public void getList(String params, final ShopListLoadListener<PreferredStoreBean> loadListener) {
        HttpUtils.getShopList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PreferredStoreBean>>() {
                     @Override
                     public void onNext(BaseResData<PreferredStoreBean> resData) {
             Log.e(TAG, "onNext: ");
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
             loadListener.loadStart();
                     }
                 });
    }
}
