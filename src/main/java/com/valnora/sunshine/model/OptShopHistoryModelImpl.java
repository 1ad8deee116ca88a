/*
 * Backs the preferred-shop search with two requests, one for the search-history or hot-word list
 * and one for the goods list, both reporting to an OptShopSearchHistoryLoadListener. Each runs on
 * the IO scheduler and calls back on the main thread, with code 200 as the only success case.
 * Successes go to loadOptShopHistory or loadSuccessGoodsList. Starts and failures share loadStart,
 * loadFailure and loadFailureDialog, which carry no sign of which request they belong to.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.OptShopSearchHistoryLoadListener;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 优选商城搜索：热搜词、商品搜索
 */
public class OptShopHistoryModelImpl implements IOptShopHistoryModel {
    private static final String TAG = "OptShopHistoryModelImpl";

    @Override
    public void getHistoryListData(final String params, final OptShopSearchHistoryLoadListener<OptSearchHistoryListBean> loadListener) {
        HttpUtils.getOptHistoryListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<OptSearchHistoryListBean>>() {
                     @Override
                     public void onNext(BaseResData<OptSearchHistoryListBean> resData) {
             Log.e(TAG, "onNext: ");
             // On code 200 the data and msg go to loadOptShopHistory; any other code sends only
             // msg to loadFailure.
             if (200 == resData.getCode()){
                 loadListener.loadOptShopHistory(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Any stream error shows the fixed network-error text, and the real cause is only
             // logged.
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
             // Fires once at subscription and before any response for this request.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadHomePageGoodsListData(final String params, final OptShopSearchHistoryLoadListener<List<HomePageGoodsListBean>> loadListener) {
        HttpUtils.getHomePageGoodsListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<List<HomePageGoodsListBean>>>() {
                     @Override
                     public void onNext(BaseResData<List<HomePageGoodsListBean>> resData) {
             Log.e(TAG, "onNext: ");
             // A 200 response with an empty list still goes to loadSuccessGoodsList, so a "no
             // results" state has to be handled by the listener.
             if (200 == resData.getCode()){
                 loadListener.loadSuccessGoodsList(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // A failed goods search looks the same to the user as a failed history load.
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
             // Shares loadStart with the history request, so a screen that loads both sees it once
             // for each.
             loadListener.loadStart();
                     }
                 });
    }
}
