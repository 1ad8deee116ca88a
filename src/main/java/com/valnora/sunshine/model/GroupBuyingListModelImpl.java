/*
 * Fetches the group-buying list for a request string and reports the result to a BaseLoadListener.
 * The request runs on the RxJava io scheduler and its replies arrive on the Android main thread,
 * so the listener can update the UI directly.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GroupBuyingListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述 拼团购列表实现者
 **/
public class GroupBuyingListModelImpl implements IGroupBuyingListModel {
	private static final String TAG = "GroupBuyingListModelImpl";

	@Override
	public void getListData(String dataStr, BaseLoadListener<GroupBuyingListBean> loadListener) {
		HttpUtils.getGroupBuyingListData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<GroupBuyingListBean>>() {
					@Override
					public void onNext(BaseResData<GroupBuyingListBean> data) {
						Log.e(TAG, "onNext: ");
						// Only code 200 passes the bean on; a reply with any other code, for
						// example 500, still reaches onNext but goes to loadFailure with the
						// server's message.
						if (200 == data.getCode()) {
							loadListener.loadSuccess(data.getData(), data.getMsg());
						} else {
							Log.e(TAG, "false: " + data.getMsg());
							loadListener.loadFailure(data.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: " + e.getMessage());
						// Transport or parsing errors arrive here instead of onNext, so the user
						// gets a fixed "network error, please retry later" text rather than any
						// server message.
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
						// Runs when subscribe is called, before any reply, so the listener can
						// show its loading state first.
						loadListener.loadStart();
					}
				});
	}
}
