/*
 * Holds two password recovery calls that share one observer pattern: loadForgetPasswordData sends
 * params through HttpUtils.getForgetPasswordData, and getForgetPasswordCodeData sends params
 * through HttpUtils.getLoginCodeData. Each request runs on the io scheduler and reports on the
 * main thread. onStart calls loadStart, a body code other than 200 goes to loadFailure with the
 * server message, and a stream error goes to loadFailureDialog with a fixed text. The class keeps
 * no state apart from its log tag.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordModelImpl implements IForgetPasswordModel{

    private static final String TAG = "ForgetPasswordModelImpl";

    /**
     * Sends params and reports the outcome to the listener. loadStart always fires first.
     */
    @Override
    public void loadForgetPasswordData(String params, final BaseLoadListener loadListener) {

        // Each call subscribes a fresh observer, so repeated calls start separate requests, and
        // each one reports to the listener it was given.
        HttpUtils.getForgetPasswordData(params)
                  .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                  .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                  .subscribe(new DisposableObserver<BaseResData>() {
                      @Override
                      public void onNext(BaseResData data) {
                          Log.e(TAG, "onNext: ");
                          if (200 == data.getCode()) {
                              loadListener.loadFailure(data.getMsg());
                              loadListener.loadSuccess("", data.getMsg());
                          } else {
                              Log.e(TAG, "false: " + data.getMsg());
                              loadListener.loadFailure(data.getMsg());
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          // The error's message is logged here, while the listener gets only the
                          // fixed text through loadFailureDialog.
                          Log.e(TAG, "onError: " + e.getMessage());
                          loadListener.loadFailureDialog("网络异常，请稍后重试");
                      }

                      @Override
                      public void onComplete() {
                          Log.e(TAG, "onComplete: ");
                      }

                      @Override
                      protected void onStart() {
                          super.onStart();
                          Log.e(TAG, "onStart: ");
                          loadListener.loadStart();
                      }
                  });

    }

    /**
     * Uses the same HttpUtils request as getLoginCodeData's other callers and passes params on
     * unchanged.
     */
    @Override
    public void getForgetPasswordCodeData(String params, final BaseLoadListener loadListener) {

        HttpUtils.getLoginCodeData(params)
                  .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                  .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                  .subscribe(new DisposableObserver<BaseResData>() {
                      @Override
                      public void onNext(BaseResData data) {
                          Log.e(TAG, "onNext: ");
                          if (200 == data.getCode()) {
                              loadListener.loadFailure(data.getMsg());
                          } else {
                              Log.e(TAG, "false: " + data.getMsg());
                              // A body code other than 200 hands the server message to
                              // loadFailure, as in loadForgetPasswordData.
                              loadListener.loadFailure(data.getMsg());
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          Log.e(TAG, "onError: " + e.getMessage());
                          // Transport failures come here instead of onNext, so loadFailure is not
                          // called for them.
                          loadListener.loadFailureDialog("网络异常，请稍后重试");
                      }

                      @Override
                      public void onComplete() {
                          Log.e(TAG, "onComplete: ");
                      }

                      @Override
                      protected void onStart() {
                          super.onStart();
                          Log.e(TAG, "onStart: ");
                          // Fires on subscribe, before the io-thread request, just as in
                          // loadForgetPasswordData.
                          loadListener.loadStart();
                      }
                  });

    }

}
