/*
 * Loads a share-earn list and share data through HttpUtils, each on the IO scheduler with
 * callbacks on the Android main thread. Each chain calls loadStart on subscription and then one
 * outcome. On code 200 it forwards the payload and message to its success method. On any other
 * code it calls loadFailure with the server's message. On a stream error it calls
 * loadFailureDialog with a fixed text. The two requests are independent and keep no state in this
 * class.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ShareBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.RedPacketShareEarnListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RedPacketShareEarnListModelImpl implements IRedPacketShareEarnListModel {
    /**
     * Log tag for both chains.
     */
    private static final String TAG = "RedPacketShareEarnListModelImpl";
    @Override
    public void loadListData(String params, final RedPacketShareEarnListLoadListener<RedPacketShareEarnListListBean> loadListener) {
        HttpUtils.getRedPacketShareEarnListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<RedPacketShareEarnListListBean>>() {
                     @Override
                     public void onNext(BaseResData<RedPacketShareEarnListListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Code 200 forwards the list bean and msg; any other code sends only msg to
                 // loadFailure.
                 loadListener.loadListData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // The exception's text is logged but not shown; the user sees the fixed message.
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
             // Runs at subscription, so the loading state begins before the list can arrive.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadShareData(String params, final RedPacketShareEarnListLoadListener<ShareBean> loadListener) {
        HttpUtils.getShareData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ShareBean>>() {
                     @Override
                     public void onNext(BaseResData<ShareBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // The ShareBean payload is passed only on 200, together with the server message.
                 loadListener.loadShareData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Request or parsing errors reach the listener only as this fixed text.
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
             // Fires once on subscription, ahead of loadShareData or any failure callback.
             loadListener.loadStart();
                     }
                 });
    }
}
