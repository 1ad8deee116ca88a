/*
 * Submits params through HttpUtils.submitCunIntroductionData and turns the outcome into
 * BaseLoadListener callbacks: loadStart on subscribe, loadSuccess for a body with code 200,
 * loadFailure for any other code, and loadFailureDialog for a stream error.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the edit on the io scheduler and reports back on the main thread.
 */
public class CunIntroductionEditModelImpl implements ICunIntroductionEditModel{

    private static final String TAG = "CunIntroductionEditModelImpl";

    @Override
    public void loadEditData(String params, final BaseLoadListener loadListener) {

        HttpUtils.submitCunIntroductionData(params)
                .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData data) {
                        Log.e(TAG, "onNext: ");
                        if (200 == data.getCode()) {
                            // The listener is raw-typed, so data.getData() arrives untyped and the
                            // caller has to know what shape the response carries.
                            loadListener.loadSuccess(data.getData(), data.getMsg());
                        } else {
                            Log.e(TAG, "false: " + data.getMsg());
                            loadListener.loadFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Stream errors never reach loadFailure; the listener gets
                        // loadFailureDialog with a fixed message, and e's message is only logged.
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
                        // DisposableObserver runs onStart once when it is subscribed, before the
                        // request runs on the io thread, so loadStart always comes before any
                        // result callback.
                        loadListener.loadStart();
                    }
                });
    }

}
