/*
 * Loads a news item's details, submits a comment on it and sends a like, all reporting to one
 * NewsDetailsLoadListener. Each request is subscribed on the IO scheduler and observed on the main
 * thread, and code 200 is the only success case. Successes go to three different callbacks
 * (loadSuccessNewsDetails with data, loadSubmitPing and loadZan with only msg). Failures and
 * starts share loadFailure, loadFailureDialog and loadStart, so those callbacks alone do not tell
 * which of the three requests they came from.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.NewsDetailsBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.NewsDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailsModelImpl implements INewsDetailsModel {
    private static final String TAG = "NewsDetailsModelImpl";

    @Override
    public void loadNewsDetailsData(String params, final NewsDetailsLoadListener<NewsDetailsBean> loadListener) {
        HttpUtils.getNewsDetailsData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<NewsDetailsBean>>() {
                     @Override
                     public void onNext(BaseResData<NewsDetailsBean> resData) {
                         Log.e(TAG, "onNext: ");
                         // A 200 code hands the details and msg to loadSuccessNewsDetails; any
                         // other code hands only msg to loadFailure.
                         if (200 == resData.getCode()) {
                             loadListener.loadSuccessNewsDetails(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // Errors from the stream show a fixed network-error text, and
                         // e.getMessage() goes only to the log.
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
                         // Runs at subscription and before any response, so it precedes every
                         // other callback for this request.
                         loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadSubmitPingData(String params, final NewsDetailsLoadListener loadListener) {
        HttpUtils.getNewsDetailsSubmitCommentData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // On code 200 only msg reaches loadSubmitPing; no comment data comes
                             // back from this path.
                             loadListener.loadSubmitPing(resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // A failed submit looks the same to the user as any other network failure
                         // on this screen.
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
    public void loadZanData(String params, final NewsDetailsLoadListener loadListener) {
        HttpUtils.getNewsDetailsZanData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
                         Log.e(TAG, "onNext: ");
                         // Code 200 calls loadZan with msg; any other code, such as a rejected
                         // repeat like, goes to loadFailure with the server's msg.
                         if (200 == resData.getCode()) {
                             loadListener.loadZan(resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // A network error on the like shows the same fixed text as the other two
                         // requests.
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
                         // Shares loadStart with the other two requests, so a listener that fires
                         // details, comment and like loads together sees this callback once for
                         // each.
                         loadListener.loadStart();
                     }
                 });
    }
}
