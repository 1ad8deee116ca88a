/*
 * Loads profit-details data through HttpUtils, running the request on the IO scheduler and
 * reporting on the Android main thread. The listener gets loadStart first and then one outcome. On
 * code 200 it gets loadInfoData with the bean and message. For any other code it gets loadFailure
 * with the server's message. When the stream errors, it gets loadFailureDialog with a fixed text.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.PreferredStoreProfitDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PreferredStoreProfitDetailsModelImpl implements IPreferredStoreProfitDetialsModel {
    private static final String TAG = "PreferredStoreProfitDetailsModelImpl";
    @Override
    public void getInfoData(String params,  final PreferredStoreProfitDetailsLoadListener<PreferredStoreProfitDetailsBean> loadListener) {
        HttpUtils.getPreferredStoreProfitDetails(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PreferredStoreProfitDetailsBean>>() {
                     @Override
                     public void onNext(BaseResData<PreferredStoreProfitDetailsBean> resData) {
             Log.e(TAG, "onNext: ");
             // The payload is read only in the 200 branch. For other codes, any data in the
             // response is dropped and only msg is forwarded.
             if (200 == resData.getCode()){
                 loadListener.loadInfoData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Reached on transport or deserialisation errors. The message shown is fixed,
             // whatever the exception says.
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
             // Fires on subscription, so loadStart comes before any data or failure callback.
             loadListener.loadStart();
                     }
                 });
    }
}
