/*
 * Loads another village's detail record and that village's event list, each through its own
 * HttpUtils request run on an I/O thread and observed on the main thread. Both report to a
 * VillageOtherDetailsLoadListener. The listener gets loadStart on subscription, then a typed
 * success callback for body code 200. Other codes give loadFailure with the server message, and a
 * stream error gives loadFailureDialog.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.VillageOtherDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 他村主页：详情和村里事件列表
 */
public class VillageOtherDetailsModelImpl implements IVillageOtherDetailsModel {
    /**
     * Class-name log tag shared by both requests' callbacks.
     */
    private static final String TAG = VillageOtherDetailsModelImpl.class.getSimpleName();

    /**
     * The parameter string goes to HttpUtils unchanged; nothing here parses or checks it before
     * sending.
     */
    @Override
    public void getVillageThingListData(String data, final VillageOtherDetailsLoadListener<VillageListBean> loadListener) {
        HttpUtils.getVillageThingListData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageListBean>>() {
                    // Runs at subscription, ahead of any response, so the listener can show
                    // progress before either outcome.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageListBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // Only code 200 counts as success. For example, code 401 with msg "m"
                        // skips the data entirely and calls loadFailure("m").
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessVillageList(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    // The exception detail is only logged; the listener gets the fixed
                    // network-error text rather than the cause.
                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    // Only logs; the listener has no completion hook, so its success or failure
                    // callback is the last signal it receives.
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Independent of the event list request. A screen that starts both receives two loadStart
     * calls on the same listener, and the two results can arrive in either order.
     */
    @Override
    public void getVillageOtherDetailsData(String data, final VillageOtherDetailsLoadListener<VillageOtherDetailsBean> loadListener) {
        HttpUtils.getVillageOtherDetailsData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageOtherDetailsBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageOtherDetailsBean> resData) {
                        Log.e(TAG, "onNext: ");
                        // A 200 body passes the details bean and message to
                        // loadSuccessVillageOtherDetails.
                        if (200 == resData.getCode()) {
                            loadListener.loadSuccessVillageOtherDetails(resData.getData(), resData.getMsg());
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
