/*
 * Loads the order list and sends three order actions to the server: confirm receipt, cancel, and
 * apply for refund. Every method hands its params string to a matching HttpUtils request. The
 * request runs on the io scheduler and results are observed on the Android main thread. The shared
 * OrderListLoadListener gets loadStart, then either a call specific to the request or one of the
 * two failure callbacks. The list request delivers parsed data. The three actions deliver only the
 * server's msg, because their responses are typed as a raw BaseResData with no payload.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.OrderListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.OrderListLoadListener;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单：列表、确认收货、取消、申请退款
 */
public class OrderListModelImpl implements IOrderListModel {
    /**
     * Log tag used by every callback in this class.
     */
    private static final String TAG = "OrderListModelImpl";

    @Override
    public void getListData(String params, final OrderListLoadListener<List<OrderListBean>> loadListener) {
        HttpUtils.getOrderListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<List<OrderListBean>>>() {
                    @Override
                    public void onNext(BaseResData<List<OrderListBean>> resData) {
                        Log.e(TAG, "onNext: ");
                        // Code 200 sends the order list and msg to loadListData; any other code
                        // sends only the msg to loadFailure.
                        if (200 == resData.getCode()) {
                            loadListener.loadListData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Errors from the stream, such as a failed connection, show a fixed
                        // network-error text instead of the server's msg.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Completion is only logged, so the listener's outcome callback is its
                        // last notification.
                        Log.e(TAG, "onComplete: ");
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        // Runs as soon as subscribe is called, before any response arrives, so the
                        // listener can show progress first.
                        loadListener.loadStart();
                    }
                });
    }

    @Override
    public void getOrderSureData(String params, final OrderListLoadListener loadListener) {
        HttpUtils.getOrderSureData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        // The same 200 check applies. For example, code 400 is treated as a
                        // failure and its msg goes to loadFailure.
                        if (200 == resData.getCode()) {
                            loadListener.loadOrderSureData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Each action shows the same fixed error text on a stream error, so the
                        // user cannot tell from it which action failed.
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
    public void getOrderCancelData(String params, final OrderListLoadListener loadListener) {
        HttpUtils.getOrderCancelData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        // Only code 200 reaches loadOrderCancelData; the listener should refresh
                        // the list there if the view depends on it.
                        if (200 == resData.getCode()) {
                            loadListener.loadOrderCancelData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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
    public void getOrderApplyBackData(String params, final OrderListLoadListener loadListener) {
        HttpUtils.getOrderApplyBackData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData>() {
                    @Override
                    public void onNext(BaseResData resData) {
                        Log.e(TAG, "onNext: ");
                        // The server's msg is passed on unchanged on both branches, so its wording
                        // is what the user is shown.
                        if (200 == resData.getCode()) {
                            loadListener.loadOrderApplyBackData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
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
                        // As with every request here, loadStart comes before any outcome callback.
                        loadListener.loadStart();
                    }
                });
    }
}
