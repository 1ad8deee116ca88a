/*
 * Loads a list and deletes entries, reporting both through a RememberFeelingsListLoadListener.
 * Each request runs on the io scheduler with results observed on the main thread. The observer
 * signals loadStart on subscription, then loadListData or loadDelData for a body code of 200. It
 * calls loadFailure for any other code and loadFailureDialog when the stream errors. The two calls
 * share only the log tag, so any reload after a delete is up to the caller.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.RememberFeelingListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.RememberFeelingsListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 记住乡愁：列表和删除
 */
public class RememberFeelingsListModelImpl implements IRememberFeelingsListModel {
    /**
     * Taken from the class name, so the tag follows a rename of this class.
     */
    private static final String TAG = RememberFeelingsListModelImpl.class.getSimpleName();

    /**
     * data is forwarded unchanged to getRememberFeelingsListData; the listener is typed, so
     * loadListData receives a RememberFeelingListBean.
     */
    @Override
    public void getListData(String data, final RememberFeelingsListLoadListener<RememberFeelingListBean> loadListener) {
        HttpUtils.getRememberFeelingsListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<RememberFeelingListBean>>() {
                    // Listed first here, but its position has no effect: DisposableObserver calls
                    // it once on subscription, before onNext or onError.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<RememberFeelingListBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // Example: code 200 calls loadListData(data, msg) even when the list
                        // inside is empty; code 300 calls loadFailure(msg).
                        if (200 == resData.getCode()) {
                            loadListener.loadListData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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

    /**
     * Deletion passes no bean to the listener: on success only the server message reaches
     * loadDelData, and the list is not refreshed here.
     */
    @Override
    public void getDelData(String data, final RememberFeelingsListLoadListener loadListener) {
        HttpUtils.delRememberFeelingsListData(data)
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
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadDelData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    // The exception text goes only to the log; the listener always gets the same
                    // network-error string.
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
