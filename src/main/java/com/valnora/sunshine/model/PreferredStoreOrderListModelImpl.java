/*
 * Fetches order-list data by passing the params string to HttpUtils, running the call on the IO
 * scheduler and handing results to the listener on the Android main thread. The listener first
 * gets loadStart, and then exactly one outcome. On code 200 it gets loadListData with the payload
 * and message. For any other code it gets loadFailure with the server message. If the request or
 * the parsing throws, it gets loadFailureDialog with a fixed text.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.PreferredStoreOrderListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PreferredStoreOrderListModelImpl implements IPreferredStoreOrderListModel {
    private static final String TAG = "PreferredStoreOrderListModelImpl";
    @Override
    public void getListData(String params,  final PreferredStoreOrderListLoadListener<PreferredStoreOrderListBean> loadListener) {
        HttpUtils.getPreferredStoreOrderList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PreferredStoreOrderListBean>>() {
                     @Override
                     public void onNext(BaseResData<PreferredStoreOrderListBean> resData) {
             Log.e(TAG, "onNext: ");
             // A non-200 code still arrives through onNext, so a server-reported error and a
             // network error reach different listener methods.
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
             // The exception itself stays in the log; the listener only ever sees this constant
             // text.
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
             // Called at subscription time, ahead of any result.
             loadListener.loadStart();
                     }
                 });
    }
}
