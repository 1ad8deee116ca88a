/*
 * Fetches the help-disabled list for a request string and reports the result to a
 * BaseLoadListener. The request runs on the RxJava io scheduler and its replies arrive on the
 * Android main thread.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.HelpDisabledListBean;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述 助残列表实现者
 **/
public class HelpDisabledListModelImpl implements IHelpDisabledListModel {
	private static final String TAG = "HelpDisabledListModelImpl";

	@Override
	public void getListData(String dataStr, BaseLoadListener<HelpDisabledListBean> loadListener) {
		HttpUtils.getHelpDisabledListData(dataStr)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableObserver<BaseResData<HelpDisabledListBean>>() {
					@Override
					public void onNext(BaseResData<HelpDisabledListBean> data) {
						Log.e(TAG, "onNext: ");
						// Only code 200 passes the bean on; a reply with code 500, for example,
						// goes to loadFailure with the server's message.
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
						// Transport or parsing errors land here instead of onNext, so the listener
						// shows a fixed "network error, please retry later" text, not a server
						// message.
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
						// Fires during subscribe, before any reply arrives, so the loading state
						// comes first.
						loadListener.loadStart();
					}
				});
	}
}
