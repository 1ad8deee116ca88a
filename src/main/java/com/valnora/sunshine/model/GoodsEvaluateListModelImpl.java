/*
 * Fetches the goods evaluation list for a caller-built parameter string and reports the result to
 * a BaseLoadListener. The request is subscribed on RxJava's IO scheduler and observed on the
 * Android main thread, so every listener call can touch views. loadStart comes first, on
 * subscription. Then loadSuccess or loadFailure follows for each response, or loadFailureDialog if
 * the stream errors.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class GoodsEvaluateListModelImpl implements IGoodsEvaluateListModel {
    private static final String TAG = "GoodsEvaluateListModelImpl";

    @Override
    public void getListData(String params, final BaseLoadListener<GoodsEvaluateListBean> loadListener) {
        HttpUtils.getGoodsEvaluateListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GoodsEvaluateListBean>>() {
                     @Override
                     public void onNext(BaseResData<GoodsEvaluateListBean> resData) {
                         Log.e(TAG, "onNext: ");
                         // Success is decided only by the body's code field being exactly 200. A
                         // parsed response with code 500, for example, goes to loadFailure with
                         // the server's msg, and its data is dropped.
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
                         // Any stream error ends here, and the listener always gets the same fixed
                         // network-error text; the exception's own message only reaches the log.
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
