/*
 * Wraps two HttpUtils requests in identical RxJava pipelines: one returns
 * ApplicantEntityInvitationListBean, the other ApplicantEntityInvitationProfitListBean. Each call
 * subscribes a fresh observer, so the two methods share no state besides TAG and may run at the
 * same time. Each reports only to the listener it was given. Work runs on the io scheduler and
 * callbacks arrive on the main thread: loadStart first, then a success or failure callback.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请的下级和邀请收益
 */
public class ApplicantEntityInvitationModelImpl implements IApplicantEntityInvitationModel {
    private static final String TAG = "ApplicantEntityInvitationModelImpl";

    /**
     * params goes to HttpUtils as given; this class does no checks on it.
     */
    @Override
    public void getListData(String params, final BaseLoadListener<ApplicantEntityInvitationListBean> loadListener) {
        HttpUtils.getApplicantEntityInvitation(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityInvitationListBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityInvitationListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 is success; for any other code, say 400, loadFailure receives the
             // server msg and getData is not read.
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Any upstream exception ends here rather than in loadFailure; onComplete does not
             // follow, and e.getMessage() is only logged.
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
             // Called once when the observer subscribes, ahead of any response, so the listener
             // can show progress before the result arrives.
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Same pipeline as getListData but for the profit data; if both are started together, their
     * callbacks may arrive in either order.
     */
    @Override
    public void getProfitData(String params, final BaseLoadListener<ApplicantEntityInvitationProfitListBean> loadListener) {
        HttpUtils.getApplicantEntityInvitationProfit(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ApplicantEntityInvitationProfitListBean>>() {
                     @Override
                     public void onNext(BaseResData<ApplicantEntityInvitationProfitListBean> resData) {
             Log.e(TAG, "onNext: ");
             // The 200 check mirrors getListData: code 200 sends the profit data to loadSuccess,
             // and anything else sends only the msg to loadFailure.
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Errors get the same fixed prompt as the list request, so the text does not show
             // which of the two calls failed.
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
             // loadStart is raised per call, so running both requests triggers it twice.
             loadListener.loadStart();
                     }
                 });
    }
}
