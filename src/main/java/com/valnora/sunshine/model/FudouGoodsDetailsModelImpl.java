/*
 * Fetches goods details through HttpUtils.getFudouGoodsDetailsData and reports to a
 * BaseLoadListener typed to FudouGoodsDetailsData. loadStart fires when the observer is
 * subscribed, a body with code 200 goes to loadSuccess, any other code goes to loadFailure, and a
 * stream error goes to loadFailureDialog, all on the main thread.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.FudouGoodsDetailsData;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FudouGoodsDetailsModelImpl implements IFudouGoodsDetailsModel {

    /**
     * Log tag for each stage of the request; all of them are logged at error level.
     */
    private static final String TAG = "FudouGoodsDetailsModelImpl";

    /**
     * The params string is passed directly to getFudouGoodsDetailsData.
     */
    @Override
    public void getInfoData(String params, final BaseLoadListener<FudouGoodsDetailsData> loadListener) {

        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // listener can update views directly.
        HttpUtils.getFudouGoodsDetailsData(params)
                .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                .subscribe(new DisposableObserver<BaseResData<FudouGoodsDetailsData>>() {
                    @Override
                    public void onNext(BaseResData<FudouGoodsDetailsData> data) {
                        Log.e(TAG, "onNext: ");
                        // The typed listener receives the FudouGoodsDetailsData body only when the
                        // code is 200; for example, code 404 in the body sends its msg to
                        // loadFailure instead.
                        if (200 == data.getCode()) {
                            loadListener.loadSuccess(data.getData(), data.getMsg());
                        } else {
                            Log.e(TAG, "false: " + data.getMsg());
                            loadListener.loadFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Every error from the stream produces the same fixed message, whatever
                        // its cause; the real message is only logged.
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
                        // Called once on subscribe, before any result, which lets the listener
                        // show progress before the request finishes.
                        loadListener.loadStart();
                    }
                });
    }
}
