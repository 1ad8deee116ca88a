/*
 * Loads the group-buying order list and sends the order-sure request, each through HttpUtils on
 * the RxJava io scheduler with replies on the Android main thread. Both report to a
 * GroupBuyingOrderListLoadListener, which gets loadStart at subscription. On code 200 it then gets
 * loadListData or loadOrderSureData, loadFailure with the server message for other codes, or
 * loadFailureDialog with a fixed message when the request throws.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.GroupBuyingOrderListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述 拼团团购订单列表实现者
 **/
public class GroupBuyingOrderListModelImpl implements IGroupBuyingOrderListModel {
	private static final String TAG = "GroupBuyingOrderListModelImpl";

	@Override
	public void getListData(String dataStr, GroupBuyingOrderListLoadListener<GroupBuyingOrderListBean> loadListener) {
		HttpUtils.getGroupBuyingOrderListData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<GroupBuyingOrderListBean>>() {
					@Override
					public void onNext(BaseResData<GroupBuyingOrderListBean> data) {
						Log.e(TAG, "onNext: ");
						// Only code 200 hands over the list bean; a reply with code 401, for
						// example, goes to loadFailure carrying its msg.
						if (200 == data.getCode()) {
							loadListener.loadListData(data.getData(), data.getMsg());
						} else {
							Log.e(TAG, "false: " + data.getMsg());
							loadListener.loadFailure(data.getMsg());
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
	public void getOrderSureData(String dataStr, GroupBuyingOrderListLoadListener loadListener) {
		HttpUtils.getGroupBuyingOrderSureData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData>() {
					@Override
					public void onNext(BaseResData data) {
						Log.e(TAG, "onNext: ");
						if (200 == data.getCode()) {
							// No payload is passed on success; the listener gets just the server
							// message as the confirmation text.
							loadListener.loadOrderSureData(data.getMsg());
						} else {
							Log.e(TAG, "false: " + data.getMsg());
							loadListener.loadFailure(data.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: " + e.getMessage());
						// A thrown error, such as a lost connection, skips the code check entirely
						// and shows the fixed network-error text instead.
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
						// Called when subscribe runs, before any reply, so a loading state can
						// appear before either outcome callback.
						loadListener.loadStart();
					}
				});
	}
}
