/*
 * Loads three things for a group-buying order details screen: the order info, the Wuliu data and
 * the tuan face data, each through its own HttpUtils request. Every request runs on the RxJava io
 * scheduler and replies on the Android main thread. All three report to a detail listener, which
 * gets loadStart at subscription. On code 200 it then gets the method for that request,
 * loadFailure with the server message for other codes, or loadFailureDialog when the request
 * throws. The methods share no state, so they can be called in any order.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.GroupBuyingOrderDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述 拼团团购订单详情实现者
 **/
public class GroupBuyingOrderDetailsModelImpl implements IGroupBuyingOrderDetailsModel {
	private static final String TAG = "GroupBuyingOrderDetailsModelImpl";

	@Override
	public void getInfoData(String dataStr, GroupBuyingOrderDetailsLoadListener<GroupBuyingOrderDetailsBean> detailsLoadListener) {
		HttpUtils.getGroupBuyingOrderDetailsData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<GroupBuyingOrderDetailsBean>>() {
					@Override
					public void onNext(BaseResData<GroupBuyingOrderDetailsBean> data) {
						Log.e(TAG, "onNext: ");
						// Code 200 alone counts as success and sends the bean to loadInfoData; any
						// other code sends only the server message to loadFailure.
						if (200 == data.getCode()) {
							detailsLoadListener.loadInfoData(data.getData(), data.getMsg());
						} else {
							Log.e(TAG, "false: " + data.getMsg());
							detailsLoadListener.loadFailure(data.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: " + e.getMessage());
						detailsLoadListener.loadFailureDialog("网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "onComplete: ");
					}

					@Override
					protected void onStart() {
						super.onStart();
						Log.e(TAG, "onStart: ");
						// Each method in this class calls loadStart on its listener, so running
						// several requests on one listener triggers it once per request.
						detailsLoadListener.loadStart();
					}
				});
	}


	@Override
	public void getWuliuData(String dataStr, GroupBuyingOrderDetailsLoadListener detailsLoadListener) {
		HttpUtils.getOrderDetailsWuliuData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData>() {
					@Override
					public void onNext(BaseResData data) {
						Log.e(TAG, "onNext: ");
						if (200 == data.getCode()) {
							// The payload is handed over as its toString form rather than as a
							// bean, together with the server message.
							detailsLoadListener.loadWuliuData(data.getData().toString(), data.getMsg());
						} else {
							Log.e(TAG, "false: " + data.getMsg());
							detailsLoadListener.loadFailure(data.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: " + e.getMessage());
						detailsLoadListener.loadFailureDialog("网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "onComplete: ");
					}

					@Override
					protected void onStart() {
						super.onStart();
						Log.e(TAG, "onStart: ");
						detailsLoadListener.loadStart();
					}
				});
	}

	@Override
	public void getTuanFace(String dataStr, GroupBuyingOrderDetailsLoadListener<GroupBuyingGoodsDetailsFaceListBean> detailsLoadListener) {
		HttpUtils.getGroupBuyingGoodsDetailsTuanFaceListData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<GroupBuyingGoodsDetailsFaceListBean>>() {
					@Override
					public void onNext(BaseResData<GroupBuyingGoodsDetailsFaceListBean> data) {
						Log.e(TAG, "onNext: ");
						if (200 == data.getCode()) {
							// The result goes to loadTuanFaceData, which keeps it apart from the
							// info and Wuliu results that use their own listener methods.
							detailsLoadListener.loadTuanFaceData(data.getData(), data.getMsg());
						} else {
							Log.e(TAG, "false: " + data.getMsg());
							detailsLoadListener.loadFailure(data.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: " + e.getMessage());
						// Failures from all three requests reach the same two listener methods, so
						// the call alone does not say which request failed.
						detailsLoadListener.loadFailureDialog("网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "onComplete: ");
					}

					@Override
					protected void onStart() {
						super.onStart();
						Log.e(TAG, "onStart: ");
						detailsLoadListener.loadStart();
					}
				});
	}
}
