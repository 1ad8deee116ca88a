/*
 * Fetches an ApplicantEntityProfitListBean through HttpUtils and hands it to an
 * ApplicantEntityProfitListLoadListener. The request runs on the io scheduler, and the listener is
 * called on the main thread. It gets loadStart at subscription, then loadListData on code 200,
 * loadFailure with the server msg on other codes, or loadFailureDialog on an exception.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ApplicantEntityProfitListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务站 收益列表
 */
public class ApplicantEntityProfitListModelImpl implements IApplicantEntityProfitListModel {
    private static final String TAG = "ApplicantEntityProfitListModelImpl";

    @Override
    public void getListData(String params, final ApplicantEntityProfitListLoadListener<ApplicantEntityProfitListBean> loadListener) {
        HttpUtils.getApplicantEntityProfitList(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityProfitListBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityProfitListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only exactly 200 is success; e.g. 500 gives loadFailure with msg, and the list is
             // not passed on.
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
             // Exceptions end the stream without onComplete; e.getMessage() is only logged, and
             // the listener gets fixed text.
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
             // Raised once on subscription, before any result.
             loadListener.loadStart();
                     }
                 });
    }
}
