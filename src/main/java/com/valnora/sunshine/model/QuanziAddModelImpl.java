/*
 * Sends three independent requests through HttpUtils: a QiNiu token fetch, a label-list fetch and
 * a final submit. Each builds its own chain that runs on the IO scheduler and observes on the main
 * thread. Each reports to its listener in the same order: loadStart at subscription, then a
 * per-request success callback on code 200. Otherwise it reports loadFailure with the server
 * message, or loadFailureDialog with a fixed text when the stream errors. The class holds no
 * state, so the chains never wait on each other, and any order between token, labels and submit
 * must come from the caller.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.QuanziAddLabelBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.QuanziAddListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class QuanziAddModelImpl implements IQuanziAddModel {
    /**
     * Shared log tag for all three request chains.
     */
    private static final String TAG = "QuanziAddModelImpl";

    @Override
    public void getQiNiuTokenData(String params, final QuanziAddListener loadListener) {
        HttpUtils.getQiNiuTokenData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                     @Override
                     public void onNext(BaseResData<QiNiuBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Success passes the QiNiuBean and the server message together. If the server
                 // answers 200 with no data, the listener receives that null unchanged.
                 loadListener.loadQiNiuTokenComplete(resData.getData(),resData.getMsg());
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
             // Runs when subscribing, so the loading state starts before the token request can
             // finish.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void getLabelListData(String params,  final QuanziAddListener<QuanziAddLabelBean> loadListener) {
        HttpUtils.getQuanziAddLabelListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QuanziAddLabelBean>>() {
                     @Override
                     public void onNext(BaseResData<QuanziAddLabelBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Example: code 200 hands the label bean and msg to loadLabelData, while code 400
                 // with msg "bad params" goes only to loadFailure("bad params").
                 loadListener.loadLabelData(resData.getData(),resData.getMsg());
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

    @Override
    public void getSubmitData(String params, final QuanziAddListener loadListener) {
        HttpUtils.getQuanziAddData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Submit success carries no data, only the server's message.
                 loadListener.loadSubmitData(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Network or parsing errors surface as the fixed dialog text, never as loadFailure.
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
