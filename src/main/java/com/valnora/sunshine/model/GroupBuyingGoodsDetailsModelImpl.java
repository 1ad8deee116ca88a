/*
 * Each method subscribes one HttpUtils request on the IO scheduler, observes it on the main thread
 * and translates it for a GroupBuyingGoodsDetailsLoadListener. The listener gets loadStart on
 * subscription, then a request-specific completion callback with data and msg when the body code
 * is 200, loadFailure with the server msg for any other code, or loadFailureDialog with a fixed
 * text on stream errors. No state is shared between calls, so the detail screen may fire several
 * requests at once and each reports independently.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.GroupBuyingGoodsDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 拼团商品详情：商品、规格价、正在拼的团和团员头像
 */
public class GroupBuyingGoodsDetailsModelImpl implements IGroupBuyingGoodsDetailsModel {
    private static final String TAG = "GroupBuyingGoodsDetailsModelImpl";

    /**
     * Loads the main goods detail; on code 200 the GroupBuyingGoodsDetailsData and msg go to
     * loadInfoComplete.
     */
    @Override
    public void getInfoData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsData> loadListener) {
        HttpUtils.getGroupBuyingGoodsDetailsData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GroupBuyingGoodsDetailsData>>() {
                     @Override
                     public void onNext(BaseResData<GroupBuyingGoodsDetailsData> resData) {
             Log.e(TAG, "onNext: ");
             // Success means a body code of exactly 200. For example, code 0 with a msg goes to
             // loadFailure, and loadInfoComplete is not called.
             if (200 == resData.getCode()){
                 loadListener.loadInfoComplete(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // The fixed text replaces whatever e says; a maintainer looking for the cause has to
             // read the onError log line.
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
             // This runs before the request result, so a loading state set in loadStart is already
             // active when loadInfoComplete or a failure call arrives.
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Fetches the GoodsDetailsGGData for params and passes it to loadGGComplete on code 200;
     * failures share loadFailure with the other detail requests.
     */
    @Override
    public void getGGData(String params, final GroupBuyingGoodsDetailsLoadListener<GoodsDetailsGGData> loadListener) {
        HttpUtils.getGroupBuyingGoodsDetailsGGData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GoodsDetailsGGData>>() {
                     @Override
                     public void onNext(BaseResData<GoodsDetailsGGData> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // The callback runs on the main thread because of observeOn, so the listener can
                 // update views directly.
                 loadListener.loadGGComplete(resData.getData(), resData.getMsg());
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
             // This only logs; there is no matching end callback for loadStart.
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

    /**
     * Sends exactly the same request as getTuanListData, getGroupBuyingGoodsDetailsTuanListData,
     * and differs only in the success callback, loadInfoTuanListDialogComplete. That callback is
     * the listener's only way to know which of the two uses the list was fetched for.
     */
    @Override
    public void getTuanListDialogData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsListBean> loadListener) {
        HttpUtils.getGroupBuyingGoodsDetailsTuanListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GroupBuyingGoodsDetailsListBean>>() {
                     @Override
                     public void onNext(BaseResData<GroupBuyingGoodsDetailsListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Both list methods produce a GroupBuyingGoodsDetailsListBean, so the two
                 // completion callbacks receive data of the same shape.
                 loadListener.loadInfoTuanListDialogComplete(resData.getData(), resData.getMsg());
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

    /**
     * Counterpart of getTuanListDialogData: the request and result type are the same, but success
     * goes to loadInfoTuanListComplete.
     */
    @Override
    public void getTuanListData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsListBean> loadListener) {
        HttpUtils.getGroupBuyingGoodsDetailsTuanListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GroupBuyingGoodsDetailsListBean>>() {
                     @Override
                     public void onNext(BaseResData<GroupBuyingGoodsDetailsListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadInfoTuanListComplete(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 // A failure of either list request reaches the same loadFailure, so the listener
                 // cannot tell from the failure which list use it came from.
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

    /**
     * Fetches the GroupBuyingGoodsDetailsFaceListBean through
     * getGroupBuyingGoodsDetailsTuanFaceListData and, on code 200, passes it to
     * loadInfoTuanFaceListComplete.
     */
    @Override
    public void getTuanFaceListData(String params, final GroupBuyingGoodsDetailsLoadListener<GroupBuyingGoodsDetailsFaceListBean> loadListener) {
        HttpUtils.getGroupBuyingGoodsDetailsTuanFaceListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GroupBuyingGoodsDetailsFaceListBean>>() {
                     @Override
                     public void onNext(BaseResData<GroupBuyingGoodsDetailsFaceListBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // The face list is passed as parsed; an empty list on code 200 still goes to
                 // loadInfoTuanFaceListComplete rather than loadFailure.
                 loadListener.loadInfoTuanFaceListComplete(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // This is the same fixed text as the other detail requests, so the dialog cannot name
             // which detail failed.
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
             // loadStart fires for this request too, so the listener sees loadStart once per
             // request the screen starts.
             loadListener.loadStart();
                     }
                 });
    }
}
