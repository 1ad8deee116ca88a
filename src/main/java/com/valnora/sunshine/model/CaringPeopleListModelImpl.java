/*
 * Fetches one list over HTTP and reports it to a BaseLoadListener. The request runs on the IO
 * scheduler, and on the main thread the listener gets loadStart, then loadSuccess or loadFailure
 * by response code, or loadFailureDialog on a stream error.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.http.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CaringPeopleListModelImpl implements ICaringPeopleListModel {
    private static final String TAG = CaringPeopleListModelImpl.class.getSimpleName();

    @Override
    public void getList(String data, final BaseLoadListener loadListener) {
        HttpUtils.getCaringPeopleListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData infoBaseResData) {
                        Log.e(TAG, "onNext: ");
                        // Only exactly 200 is success; any other code forwards just getMsg() to
                        // loadFailure.
                        if (200 == infoBaseResData.getCode()) {
                            loadListener.loadSuccess(infoBaseResData.getData(), infoBaseResData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + infoBaseResData.getMsg());
                            loadListener.loadFailure(infoBaseResData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
