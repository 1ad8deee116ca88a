/*
 * Fetches a preferred item's details and its spec data, and records a goods share. Every method
 * passes its params string to an HttpUtils request run on the io scheduler, and reports to a
 * GoodsDetailsLoadListener on the Android main thread. The listener gets loadStart on subscribe,
 * then the request's own success call when the code is 200. Otherwise it gets loadFailure with the
 * server's msg, or loadFailureDialog with a fixed network-error text when the stream fails. The
 * two loads pass parsed data; the share request passes only the msg.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.GoodsDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PreferredGoodsDetailsModelImpl implements IPreferredGoodsDetailsModel {
    /**
     * Log tag used by every callback in this class.
     */
    private static final String TAG = "PreferredGoodsDetailsModelImpl";

    @Override
    public void getInfoData(String params, final GoodsDetailsLoadListener<GoodsDetailsData> loadListener) {
        // Item details go through getPreferredGoodsDetailsData, and the parsed GoodsDetailsData is
        // delivered to loadInfoData.
        HttpUtils.getPreferredGoodsDetailsData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GoodsDetailsData>>() {
                     @Override
                     public void onNext(BaseResData<GoodsDetailsData> resData) {
                         Log.e(TAG, "onNext: ");
                         // Only code 200 delivers data. For example, code 404 goes to loadFailure
                         // with the msg, and the details are not passed on.
                         if (200 == resData.getCode()) {
                             loadListener.loadInfoData(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // Stream errors end here, so the user sees a fixed message rather than
                         // the server's text.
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
    public void getGGData(String params, final GoodsDetailsLoadListener<GoodsDetailsGGData> loadListener) {
        // Spec data is a separate request, so details and specs can arrive in either order; the
        // listener must handle loadInfoData and loadGGData independently.
        HttpUtils.getGoodsDetailsGGData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GoodsDetailsGGData>>() {
                     @Override
                     public void onNext(BaseResData<GoodsDetailsGGData> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // The spec payload and msg are handed to loadGGData only when the
                             // code is 200.
                             loadListener.loadGGData(resData.getData(), resData.getMsg());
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
    public void getAddGoodsShareData(String params, final GoodsDetailsLoadListener loadListener) {
        // Share record: the response is a raw BaseResData with no payload, so the listener is
        // taken as a raw type.
        HttpUtils.getAddGoodsShareData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // Success is reported through loadAddGoodsShareComplete with only the
                             // server's msg.
                             loadListener.loadAddGoodsShareComplete(resData.getMsg());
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
                         // As with every request in this class, loadStart comes before the
                         // outcome, even for this share record.
                         loadListener.loadStart();
                     }
                 });
    }
}
