/*
 * Fetches the preferred-shop advert list, the shop list and the home-page goods list from the
 * server, and reports each result to an OptShopLoadListener. Each of the three methods takes the
 * same path. The HttpUtils request is subscribed on the RxJava io scheduler and its results are
 * delivered on the Android main thread. The listener hears loadStart first. It then gets a
 * type-specific success call when the response code is 200, loadFailure with the server's msg for
 * any other code, or loadFailureDialog with a fixed network-error text when the stream errors.
 * Calls share no state beyond the log tag, so several requests may be in flight at once.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.OptShopLoadListener;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 优选商城：广告、商品列表
 */
public class OptShopModelImpl implements IOptShopModel {
    /**
     * Log tag used by every callback in this class.
     */
    private static final String TAG = "OptShopModelImpl";

    @Override
    public void getAdListData(final String params, final OptShopLoadListener<List<OptAdListBean>> loadListener) {
        // subscribeOn sends the request to an io thread, and observeOn moves onNext, onError and
        // onComplete onto the main thread, so listener callbacks may update views directly.
        HttpUtils.getOptAdListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<List<OptAdListBean>>>() {
                     @Override
                     public void onNext(BaseResData<List<OptAdListBean>> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 counts as success. For example, a response with code 500 goes to
             // loadFailure with its own msg, and its data is never handed on.
             if (200 == resData.getCode()){
                 loadListener.loadOptShopAd(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Any error signalled by the stream lands here instead of onNext, so the user sees
             // this fixed text rather than a server message.
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             // Completion is only logged; the listener gets no completion call, so its success or
             // failure callback is the last thing it hears.
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             // onStart fires when subscribe is called, before the request produces a result. The
             // listener can therefore show a loading state first. super.onStart is kept ahead of
             // the callback.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void getListData(final String params, final OptShopLoadListener<OptListBean> loadListener) {
        // Same flow as the advert request, except the payload is a single OptListBean and success
        // goes to loadOptShop.
        HttpUtils.getOptListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<OptListBean>>() {
                     @Override
                     public void onNext(BaseResData<OptListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadOptShop(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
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
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadHomePageGoodsListData(final String params, final OptShopLoadListener<List<HomePageGoodsListBean>> loadListener) {
        // Home-page goods use this same listener type, with success routed to
        // loadSuccessGoodsList.
        HttpUtils.getHomePageGoodsListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<List<HomePageGoodsListBean>>>() {
                     @Override
                     public void onNext(BaseResData<List<HomePageGoodsListBean>> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // The list may hold any number of goods; it is passed on as received, together
                 // with the server's msg.
                 loadListener.loadSuccessGoodsList(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Same fixed network-error text as the other requests in this class.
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
             // Each request triggers its own loadStart, so starting two loads shows the loading
             // state twice.
             loadListener.loadStart();
                     }
                 });
    }
}
