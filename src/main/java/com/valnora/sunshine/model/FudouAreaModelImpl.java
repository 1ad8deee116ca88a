/*
 * Loads two pieces of data for the same screen: area info through HttpUtils.getFudouAreaInfoData
 * and a shop list through HttpUtils.getFudouAreaShopListData. Each method takes its own
 * FudouAreaLoadListener, typed to the bean it delivers, and the two requests run on their own, in
 * either order, with nothing shared between them. Both follow the same mapping: loadStart from
 * onStart, success on body code 200, loadFailure for any other code, and loadFailureDialog for
 * stream errors, all on the main thread.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.FudouAreaLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FudouAreaModelImpl implements IFudouAreaModel {

    /**
     * Shared log tag, so messages from the info and list requests cannot be told apart in the log.
     */
    private static final String TAG = "FudouAreaModelImpl";

    /**
     * Loads the area info and hands it to loadInfoData, not loadListData.
     */
    @Override
    public void getInfoData(String params, final FudouAreaLoadListener<FudouAreaInfoBean> loadListener) {

        // Runs on the io scheduler and reports on the main thread, like getListData; a caller can
        // start both requests together and loadStart will fire once for each.
        HttpUtils.getFudouAreaInfoData(params)
                .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                .subscribe(new DisposableObserver<BaseResData<FudouAreaInfoBean>>() {
                    @Override
                    public void onNext(BaseResData<FudouAreaInfoBean> data) {
                        Log.e(TAG, "onNext: ");
                        // Only body code 200 reaches loadInfoData; any other code, with its msg,
                        // goes to loadFailure on the same listener.
                        if (200 == data.getCode()) {
                            loadListener.loadInfoData(data.getData(), data.getMsg());
                        } else {
                            Log.e(TAG, "false: " + data.getMsg());
                            loadListener.loadFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // A stream error reports a fixed message through loadFailureDialog, and
                        // e's text only goes to the log.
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
                        // Runs when the observer is subscribed, before the request goes out, so
                        // loadStart precedes loadInfoData, loadFailure or loadFailureDialog.
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Loads the shop list. This listener instance is typed to FudouShopListBean, so it
     * cannot be shared with getInfoData.
     */
    @Override
    public void getListData(String params, final FudouAreaLoadListener<FudouShopListBean> loadListener) {

        // Builds its own chain, separate from getInfoData, so a failure here does not affect an
        // info request that is in progress.
        HttpUtils.getFudouAreaShopListData(params)
                .subscribeOn(Schedulers.io())             ///子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())   /// 在UI线程更新UI
                .subscribe(new DisposableObserver<BaseResData<FudouShopListBean>>() {
                    @Override
                    public void onNext(BaseResData<FudouShopListBean> data) {
                        Log.e(TAG, "onNext: ");
                        if (200 == data.getCode()) {
                            // Code 200 delivers the FudouShopListBean and message through
                            // loadListData; any other code goes to loadFailure.
                            loadListener.loadListData(data.getData(), data.getMsg());
                        } else {
                            Log.e(TAG, "false: " + data.getMsg());
                            loadListener.loadFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Failures of the list request arrive as loadFailureDialog, the same
                        // callback the info request uses, so a listener shared between the two
                        // cannot tell which request failed.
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
