/*
 * Sends a like ("zan") request and fetches a list, both through HttpUtils on the IO scheduler,
 * with callbacks delivered on the Android main thread. Each chain calls loadStart on subscription
 * and then one outcome. On code 200 it calls its own success method. For any other code it calls
 * loadFailure with the server's message. When the stream errors, it calls loadFailureDialog with a
 * fixed text. The two methods share no state and can run at the same time.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QuanziListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.QuanziListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class QuanziListModelImpl implements IQuanziListModel {
    /**
     * Log tag used by both chains.
     */
    private static final String TAG = "QuanziListModelImpl";

    @Override
    public void getZanData(String params, final QuanziListLoadListener loadListener) {
        HttpUtils.getQuanziZanListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Success is signalled by the message alone; nothing from the response body
                 // reaches the listener.
                 loadListener.loadZanData(resData.getMsg());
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
             // Since both methods call loadStart, a listener shared by a like and a list load sees
             // two start calls.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void getListData(String params, final QuanziListLoadListener<QuanziListBean> loadListener) {
        HttpUtils.getQuanziListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QuanziListBean>>() {
                     @Override
                     public void onNext(BaseResData<QuanziListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Code 200 forwards the bean and msg; any other code, such as 401, sends only msg
                 // to loadFailure.
                 loadListener.loadListData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Errors thrown by the request or by parsing end here and show a constant text; the
             // exception is only logged.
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
