/*
 * Fetches an ad block and an article list through HttpUtils and reports to an
 * AidDisabilityListLoadListener. Both run on an io thread and deliver on the main thread.
 * loadStart fires on subscribe, and code 200 routes data and message to loadAdListData or
 * loadListData. Any other code goes to loadFailure with the server message, and a stream error
 * goes to loadFailureDialog with a fixed text.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.AidDisabilityListLoadListener;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 依爱无障碍：广告、文章列表
 */
public class AidDisabilityListModelImpl implements IAidDisabilityListModel {
    /**
     * Log tag shared by both requests.
     */
    private static final String TAG = "AidDisabilityListModelImpl";

    @Override
    public void getAdListData(String params, final AidDisabilityListLoadListener<AidDisabilityListBean> loadListener) {
        // The listener's type parameter is the ad bean here, while getListData uses a list of news
        // items; each listener instance is typed to one call.
        HttpUtils.getAidDisabilityAdListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<AidDisabilityListBean>>() {
                     @Override
                     public void onNext(BaseResData<AidDisabilityListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 is success; for example, code 404 sends just its message to
             // loadFailure and no data.
             if (200 == resData.getCode()){
                 loadListener.loadAdListData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // The throwable's message is logged only; the user always sees the fixed
             // network-error text.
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
             // loadStart runs on subscription, before the response, so it always precedes the
             // outcome callback.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void getListData(String params, final AidDisabilityListLoadListener<List<HomePageNewsListBean.ListBean>> loadListener) {
        // The article items reuse HomePageNewsListBean.ListBean, so this list is shaped like the
        // home page news items.
        HttpUtils.getAidDisabilityListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<List<HomePageNewsListBean.ListBean>>>() {
                     @Override
                     public void onNext(BaseResData<List<HomePageNewsListBean.ListBean>> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // The list and message are passed as received, so an empty list with code 200
                 // still arrives through loadListData.
                 loadListener.loadListData(resData.getData(), resData.getMsg());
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
}
