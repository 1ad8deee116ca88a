/*
 * Loads the comment list for a village event and submits a new comment. It uses the same two
 * HttpUtils endpoints that VillageThingDetailsModelImpl calls for its comment features. Each
 * request runs on an I/O thread and reports loadStart at subscription. On the main thread it then
 * resolves to a success callback for body code 200, loadFailure with the server message otherwise,
 * or loadFailureDialog on a stream error.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.VillageThingDetailsCommentListLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 村里事件评论：列表和提交
 */
public class VillageThingDetailsCommentListModelImpl implements IVillageThingDetailsCommentListModel {
    /**
     * Log tag from the class name.
     */
    private static final String TAG = VillageThingDetailsCommentListModelImpl.class.getSimpleName();

    /**
     * The typed listener receives the parsed comment bean; the parameter string is forwarded to
     * HttpUtils unchanged.
     */
    @Override
    public void getCommentData(String data, final VillageThingDetailsCommentListLoadListener<VillageThingDetailsCommentBean> loadListener) {
        HttpUtils.getVillageThingDetailsCommentData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageThingDetailsCommentBean>>() {
                    // Called at subscription, ahead of any response, so loadStart precedes every
                    // outcome of this call.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageThingDetailsCommentBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // Code 200 forwards data and message to
                        // loadSuccessVillageThingDetailsComment; any other code, e.g. 404,
                        // forwards only the message to loadFailure.
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessVillageThingDetailsComment(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    // The exception detail goes only to the log; the listener gets the same fixed
                    // network-error text for every stream error.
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
     * Submitting reads no data back, so the response is untyped and a 200 passes only the message.
     * Reloading the list afterwards is left to the caller.
     */
    @Override
    public void getSubmitCommentData(String data, final VillageThingDetailsCommentListLoadListener loadListener) {
        HttpUtils.getVillageThingDetailsSubmitCommentData(data)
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
                            loadListener.loadSuccessSubmitComment(resData.getMsg());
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

                    // Only logs; the success or failure callback is the listener's last signal for
                    // this request.
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }
}
