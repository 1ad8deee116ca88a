/*
 * Loads the village notice list and submits a new notice, each as one HttpUtils request subscribed
 * on Schedulers.io() and observed on the Android main thread. Both methods follow the same path.
 * The listener gets loadStart at subscription. For each response it then gets a success callback
 * when the body code is 200, or loadFailure with the server message otherwise. A stream error
 * gives loadFailureDialog with a fixed text instead. Nothing is stored between calls, so the two
 * methods can be called in any order.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.VillageNoticeListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.VillageNoticeListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 村里通知：列表和发布
 */
public class VillageNoticeListModelImpl implements IVillageNoticeListModel {
    /**
     * Log tag taken from the class name, so it follows a rename; every callback below logs under
     * it at error level.
     */
    private static final String TAG = VillageNoticeListModelImpl.class.getSimpleName();

    @Override
    public void getNoticeListData(String data, final VillageNoticeListLoadListener<VillageNoticeListBean> loadListener) {
        // subscribeOn keeps the request off the calling thread, and observeOn delivers onNext,
        // onError and onComplete on the main thread, so the listener may touch views directly.
        HttpUtils.getVillageNoticeListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageNoticeListBean>>() {
                    // DisposableObserver runs onStart once at subscription, before any response,
                    // so loadStart always comes first for this request.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageNoticeListBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // Success is read from the code field of the parsed body. Code 200 hands
                        // getData() and getMsg() to loadSuccessVillageNoticeList. Any other code,
                        // e.g. 500 with msg "x", logs "false: x" and calls loadFailure("x").
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessVillageNoticeList(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    // Any error raised by the request stream ends here: the exception message is
                    // only logged, and the user gets the fixed text "Network error, please try
                    // again later".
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
     * Same flow as the list request, but the body is read without a data type, so only the server
     * message reaches loadSuccessSubmitNotice.
     */
    @Override
    public void submitNoticeData(String data, final VillageNoticeListLoadListener loadListener) {
        HttpUtils.submitVillageNoticeData(data)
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
                            loadListener.loadSuccessSubmitNotice(resData.getMsg());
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
}
