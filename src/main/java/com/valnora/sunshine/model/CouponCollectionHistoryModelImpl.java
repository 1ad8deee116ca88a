/*
 * Loads the coupon collection history list over HTTP and reports it to a BaseLoadListener typed to
 * MyCouponCollectionHistoryListBean. The request runs on the IO scheduler and callbacks arrive on
 * the main thread. The listener gets loadStart on subscribe, then loadSuccess or loadFailure by
 * response code, or loadFailureDialog if the stream errors.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CouponCollectionHistoryModelImpl implements ICouponCollectionHistoryModel {
    /**
     * Log tag for this model's observer.
     */
    private static final String TAG = CouponCollectionHistoryModelImpl.class.getSimpleName();

    @Override
    public void getListData(String data, final BaseLoadListener<MyCouponCollectionHistoryListBean> loadListener) {
        HttpUtils.getCouponCollectionHistoryListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<MyCouponCollectionHistoryListBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<MyCouponCollectionHistoryListBean> infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        // A code of 200 delivers the data and message; any other code, such as
                        // 404, forwards only the message to loadFailure, even if data is present.
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadSuccess(infoBaseResData.getData(),infoBaseResData.getMsg());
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
