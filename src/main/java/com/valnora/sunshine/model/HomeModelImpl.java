/*
 * Fetches the home page list for a JSON request string and reports the result to a
 * BaseLoadListener. The request runs on the RxJava io scheduler and replies arrive on the Android
 * main thread.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.HomeListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述 首页实现者
 **/
public class HomeModelImpl implements IHomeModel {
	private static final String TAG = "HomeModelImpl";

	@Override
	public void getList(String dataJsonStr, BaseLoadListener<HomeListBean> loadListener) {
		HttpUtils.getHomeList(dataJsonStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<HomeListBean>>() {
					@Override
					public void onNext(BaseResData<HomeListBean> homeListBeanBaseResData) {
						Log.e(TAG, "onNext: ");
						// Only code 200 hands the HomeListBean to loadSuccess; any other code, for
						// example 500, sends just the server message to loadFailure.
						if (200 == homeListBeanBaseResData.getCode()) {
							loadListener.loadSuccess(homeListBeanBaseResData.getData(), homeListBeanBaseResData.getMsg());
						} else {
							Log.e(TAG, "false: " + homeListBeanBaseResData.getMsg());
							loadListener.loadFailure(homeListBeanBaseResData.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: " + e.getMessage());
						// A thrown error, such as a timeout or bad response body, replaces the
						// server message with the fixed network-error text.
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
						// Runs when subscribe is called, before the request returns, so the
						// listener can show loading before any result.
						loadListener.loadStart();
					}
				});

	}
}
