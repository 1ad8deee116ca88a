/*
 * Issues three independent requests through HttpUtils (the list load, the delete and the add-num
 * call) and reports each to a CarListLoadListener. All three run on the IO scheduler with
 * callbacks on the main thread, and all split the response on code 200 versus anything else. Only
 * the list call carries a typed payload. The delete and add-num calls use raw BaseResData and pass
 * the listener just the server message. The delete call also differs in not calling loadStart.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.CarListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * desc: 购物车的data和model
 */

public class CarListModelImpl implements ICarListModel {
    /**
     * Shared log tag for all three observers.
     */
    private static final String TAG = CarListModelImpl.class.getSimpleName();

    @Override
    public void getListData(String data, final CarListLoadListener<CarListBean> loadListener) {
        // The request runs on the IO pool and results come back on the main thread; onStart below
        // runs during subscribe, on the caller's thread, before anything is sent.
        HttpUtils.getCarListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<CarListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<CarListBean> infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        // A code of 200 gives the listener both the cart data and the message; for
                        // any other code, such as 401, the data is dropped and only the message
                        // reaches loadFailure.
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadListData(infoBaseResData.getData(),infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: "+t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    @Override
    public void getDelData(String data, final CarListLoadListener loadListener) {
        HttpUtils.getCarDelData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                    }

                    @Override
                    public void onNext(BaseResData infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == infoBaseResData.getCode()) {
                            // Success passes only the server message to loadDelData; no cart data
                            // is read from the response.
                            loadListener.loadDelData(infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: "+t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    @Override
    public void getAddNumData(String data, final CarListLoadListener loadListener) {
        HttpUtils.getCarAddNumData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadAddNumData(infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: "+infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: "+t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
