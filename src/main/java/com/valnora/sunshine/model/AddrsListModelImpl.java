/*
 * Runs the address requests through HttpUtils: list, add, set default, delete and fetch the
 * default. Each one is subscribed on an io thread and observed on the main thread, so listener
 * callbacks can touch views. Every method follows one flow: onStart calls loadStart, and onNext
 * checks the response code. Code 200 goes to a method-specific success callback, and any other
 * code goes to loadFailure with the server message. A stream error calls loadFailureDialog with a
 * fixed network-error text. The methods share no state apart from the log tag.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.AddrsListLoadListener;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 收货地址：列表、新增、设为默认、删除、默认地址
 */
public class AddrsListModelImpl implements IAddrsListModel {
    /**
     * Log tag for every request in this class; each lifecycle step is logged at error level.
     */
    private static final String TAG = "AddrsListModelImpl";

    /**
     * Delivers the typed list to loadListData. For example, code 200 with three addresses passes
     * that three-item list plus the message, while code 500 passes only the message to
     * loadFailure.
     */
    @Override
    public void getListData(String params, final AddrsListLoadListener<List<AddrsListBean>> loadListener) {
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) moves
        // every callback below back onto it, so listeners may update the UI directly.
        HttpUtils.getAddrsListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<List<AddrsListBean>>>() {
                    @Override
                    public void onNext(BaseResData<List<AddrsListBean>> resData) {
                        Log.e(TAG, "onNext: ");
                        // Only exactly 200 counts as success. Any other code, even another 2xx
                        // value, is treated as a failure.
                        if (200 == resData.getCode()) {
                            loadListener.loadListData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            // A non-200 response still arrived, so the server's own message is
                            // shown rather than the network-error text.
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Reached when the request stream itself fails rather than returning a
                        // response. The throwable's message is only logged, and the listener
                        // always gets the same fixed text.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Only logs, so nothing here ends a loading state; the last listener call
                        // is the success, failure or error callback.
                        Log.e(TAG, "onComplete: ");
                    }

                    @Override
                    protected void onStart() {
                        // DisposableObserver calls onStart once when the subscription is set up,
                        // before any onNext or onError, so loadStart always comes before the
                        // outcome callback.
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * 新增成功只有消息，经 loadSuccess 送回
     */
    @Override
    public void getAddData(String params, final AddrsListLoadListener loadListener) {
        // Uses the raw BaseResData and listener types, so the response data is passed on unchecked
        // as whatever the parser produced.
        HttpUtils.submitAddrsData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccess(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    @Override
    public void getDefalutData(String params, final AddrsListLoadListener loadListener) {
        // Set-default request; on code 200 only the server message reaches loadDefalutData, with
        // no data.
        HttpUtils.submitAddrsDefualtData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadDefalutData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    @Override
    public void getDelData(String params, final AddrsListLoadListener loadListener) {
        // Delete request, same flow as set-default; on success the message goes to loadDelData.
        HttpUtils.submitAddrsDelData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadDelData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * 没有默认地址时 data 为 null
     */
    @Override
    public void getAddressDefaultData(String params, final BaseLoadListener<AddressDefaultBean> loadListener) {
        // Takes a plain BaseLoadListener typed to AddressDefaultBean, so only the base callbacks
        // are needed and success goes through loadSuccess.
        HttpUtils.getAddressDefaultData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<AddressDefaultBean>>() {
                    @Override
                    public void onNext(BaseResData<AddressDefaultBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccess(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
}
