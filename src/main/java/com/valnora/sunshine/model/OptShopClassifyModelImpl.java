/*
 * Loads the first-level and second-level goods categories through two HttpUtils calls, both
 * reporting to an OptShopClassifyLoadListener. Each request runs on the IO scheduler and calls
 * back on the main thread. A 200 response goes to loadListData or loadList2Data, matching the
 * level requested. Both levels share loadStart, loadFailure and loadFailureDialog, so those
 * callbacks alone do not show which level they belong to.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.OptShopClassifyLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品分类：一级、二级
 */
public class OptShopClassifyModelImpl implements IOptShopClassifyModel {
    private static final String TAG = "OptShopClassifyModelImpl";

    @Override
    public void getListData(final String params, final OptShopClassifyLoadListener<OptShopClassifyListBean> loadListener) {
        HttpUtils.getOptClassifyListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<OptShopClassifyListBean>>() {
                     @Override
                     public void onNext(BaseResData<OptShopClassifyListBean> resData) {
             Log.e(TAG, "onNext: ");
             // A 200 code gives the first-level data and msg to loadListData; any other code gives
             // only msg to loadFailure.
             if (200 == resData.getCode()){
                 loadListener.loadListData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Stream errors show the fixed network-error text; the exception's own message goes
             // only to the log.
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
             // Runs at subscription, so loadStart comes before this request's result.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void getList2Data(final String params, final OptShopClassifyLoadListener<OptShopClassify2ListBean> loadListener) {
        HttpUtils.getOptClassify2ListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<OptShopClassify2ListBean>>() {
                     @Override
                     public void onNext(BaseResData<OptShopClassify2ListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Success goes to loadList2Data rather than loadListData, which lets a listener
                 // that loads both levels tell the two results apart.
                 loadListener.loadList2Data(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // A failed second-level load shows the same fixed text as a failed first-level load.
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
             // Shares loadStart with getListData, so a listener that loads both levels sees it
             // twice.
             loadListener.loadStart();
                     }
                 });
    }
}
