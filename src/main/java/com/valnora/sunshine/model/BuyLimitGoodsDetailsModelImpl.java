/*
 * Fetches two kinds of goods detail data over HTTP as one-shot RxJava requests and hands each
 * outcome to a GoodsDetailsLoadListener. Both methods take the same path: HttpUtils builds the
 * observable, the work runs on the IO scheduler, and every callback is delivered on the Android
 * main thread. The listener hears loadStart first. For each response it then gets either the typed
 * success callback or loadFailure with the server message. If the stream errors, it gets
 * loadFailureDialog with a fixed network error text.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.GoodsDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BuyLimitGoodsDetailsModelImpl implements IBuyLimitGoodsDetailsModel {
	/**
	 * Log tag shared by every callback in both requests; all logging goes through Log.e, even for
	 * normal start and completion.
	 */
	private static final String TAG = BuyLimitGoodsDetailsModelImpl.class.getSimpleName();

	@Override
	public void getInfoData(String data, final GoodsDetailsLoadListener<GoodsDetailsData> loadListener) {
		// The data string goes to HttpUtils unchanged. subscribeOn moves the request to the IO
		// pool, and observeOn makes every callback below run on the main thread, so the listener
		// may update views.
		HttpUtils.getBuyLimitGoodsDetailsData(data)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<GoodsDetailsData>>() {
					@Override
					protected void onStart() {
						super.onStart();
						Log.e(TAG, "onStart: ");
						loadListener.loadStart();
					}

					@Override
					public void onNext(BaseResData<GoodsDetailsData> goodsDetailsDataBaseResData) {
						Log.e(TAG, "onNext: ");
						// Only a code of exactly 200 counts as success; a code of 500, for
						// example, sends getMsg() to loadFailure and the data is never passed on.
						if (200 == goodsDetailsDataBaseResData.getCode()) {
							loadListener.loadInfoData(goodsDetailsDataBaseResData.getData(),goodsDetailsDataBaseResData.getMsg());
						} else {
							Log.e(TAG, "false: "+goodsDetailsDataBaseResData.getMsg());
							loadListener.loadFailure(goodsDetailsDataBaseResData.getMsg());
						}
					}

					@Override
					public void onError(Throwable t) {
						Log.e(TAG, "onError: "+t.getMessage());
						loadListener.loadFailureDialog("网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "onComplete: ");

					}
				});
	}

	@Override
	public void getGGData(String data, final GoodsDetailsLoadListener<GoodsDetailsGGData> loadListener) {
		HttpUtils.getGoodsDetailsGGData(data)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<GoodsDetailsGGData>>() {
					@Override
					protected void onStart() {
						super.onStart();
						Log.e(TAG, "onStart: ");
						loadListener.loadStart();
					}

					@Override
					public void onNext(BaseResData<GoodsDetailsGGData> goodsDetailsGGDataBaseResData) {
						Log.e(TAG, "onNext: ");
						if (200 == goodsDetailsGGDataBaseResData.getCode()) {
							loadListener.loadGGData(goodsDetailsGGDataBaseResData.getData(),goodsDetailsGGDataBaseResData.getMsg());
						} else {
							Log.e(TAG, "false: "+goodsDetailsGGDataBaseResData.getMsg());
							loadListener.loadFailure(goodsDetailsGGDataBaseResData.getMsg());
						}
					}

					@Override
					public void onError(Throwable t) {
						Log.e(TAG, "onError: "+t.getMessage());
						loadListener.loadFailureDialog("网络异常，请稍后重试");
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "onComplete: ");
					}
				});
	}
}
