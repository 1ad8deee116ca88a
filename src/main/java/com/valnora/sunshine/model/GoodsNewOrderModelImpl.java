/*
 * Drives the order-confirmation requests, each through its own HttpUtils call: loading order data,
 * submitting normal, wholesale or group-buying orders, fetching freight, listing payment options
 * and starting payment. Every method subscribes on the IO scheduler, observes on the main thread
 * and maps the response onto a GoodsNewOrderLoadListener. The listener gets loadStart on
 * subscription, then a request-specific callback with data and msg when the body code is 200,
 * loadFailure with the server msg otherwise, or loadFailureDialog with a fixed text on stream
 * errors. No state is kept between calls, so requests can overlap and their callbacks arrive in
 * whatever order the responses do.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.GoodsNewOrderLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 生成订单的model；团拼的两个结果走批发和运费的回调
 */
public class GoodsNewOrderModelImpl implements IGoodsNewOrderModel {
    private static final String TAG = "GoodsNewOrderModelImpl";

    /**
     * Loads the data the order screen starts from and hands it to loadInfoData. Every request in
     * this class shares loadStart, loadFailure and loadFailureDialog, so a listener passed to
     * several of them gets no hint from those three calls about which request they concern.
     */
    @Override
    public void loadInfoData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderData> loadListener) {
        HttpUtils.getGoodsNewOrderData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<GoodsNewOrderData>>() {
                    @Override
                    public void onNext(BaseResData<GoodsNewOrderData> resData) {
                        Log.e(TAG, "onNext: ");
                        // The test reads the code in the parsed body, so a body with code 401
                        // still arrives through onNext and ends in loadFailure with its msg; only
                        // errors signalled by the stream itself take the onError path.
                        if (200 == resData.getCode()) {
                            loadListener.loadInfoData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // The user-facing text is fixed; e.getMessage() may be null and is only
                        // logged, never shown.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // This only logs, and the listener gets no end-of-request call, so
                        // whatever loadStart turned on must be turned off in the success or
                        // failure callbacks.
                        Log.e(TAG, "onComplete: ");
                    }

                    @Override
                    protected void onStart() {
                        // DisposableObserver calls onStart once the subscription is in place and
                        // before any onNext or onError, which guarantees the listener sees
                        // loadStart ahead of the result.
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Submits an order through getGoodsNewOrderAddData; on code 200 the GoodsNewOrderAddData
     * reaches loadAddOrderData. Its result type differs from the wholesale and group-buying
     * submissions below, which both yield GoodsNewOrderAddWholesaleData.
     */
    @Override
    public void loadAddOrderData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderAddData> loadListener) {
        HttpUtils.getGoodsNewOrderAddData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<GoodsNewOrderAddData>>() {
                    @Override
                    public void onNext(BaseResData<GoodsNewOrderAddData> resData) {
                        Log.e(TAG, "onNext: ");
                        // When the code is not 200, loadAddOrderData is skipped entirely, and any
                        // data in the body is discarded.
                        if (200 == resData.getCode()) {
                            loadListener.loadAddOrderData(resData.getData(), resData.getMsg());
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

    /**
     * Uses getGoodsNewOrderAddGroupBuyingData but reports success to loadAddOrderWholesaleData,
     * the same callback that the wholesale submission in this class uses. A listener given both
     * requests must itself remember which one it started.
     */
    @Override
    public void loadAddOrderGroupBuyingData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderAddWholesaleData> loadListener) {
        HttpUtils.getGoodsNewOrderAddGroupBuyingData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<GoodsNewOrderAddWholesaleData>>() {
                    @Override
                    public void onNext(BaseResData<GoodsNewOrderAddWholesaleData> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            // The payload type is GoodsNewOrderAddWholesaleData, so the listener's
                            // wholesale handling must also accept what the group-buying request
                            // returns.
                            loadListener.loadAddOrderWholesaleData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the same fixed text as every other request here, so the dialog
                        // shown cannot say which order step failed.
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

    /**
     * Fetches freight through getOrderYunData and passes the GoodsNewOrderYunData to
     * loadYunOrderData on code 200.
     */
    @Override
    public void loadYunOrderData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderYunData> loadListener) {
        HttpUtils.getOrderYunData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<GoodsNewOrderYunData>>() {
                    @Override
                    public void onNext(BaseResData<GoodsNewOrderYunData> resData) {
                        Log.e(TAG, "onNext: ");
                        // A failure here goes to the same loadFailure as the order submission, so
                        // apart from the server's msg, a freight failure and a submission failure
                        // look alike to the listener.
                        if (200 == resData.getCode()) {
                            loadListener.loadYunOrderData(resData.getData(), resData.getMsg());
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

    /**
     * Identical to loadYunOrderData except for the request, getOrderGroupBuyingYunData. Both
     * deliver the same type into loadYunOrderData, so the listener treats group-buying freight
     * exactly like regular freight.
     */
    @Override
    public void loadYunGroupBuyingOrderData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderYunData> loadListener) {
        HttpUtils.getOrderGroupBuyingYunData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<GoodsNewOrderYunData>>() {
                    @Override
                    public void onNext(BaseResData<GoodsNewOrderYunData> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadYunOrderData(resData.getData(), resData.getMsg());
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
                        // loadStart fires again for this request even if another request of this
                        // class already called it, so a listener counting starts sees one per
                        // call.
                        loadListener.loadStart();
                    }
                });
    }

    /**
     * Submits a wholesale order through getGoodsNewOrderAddWholesaleData; on code 200 the result
     * goes to loadAddOrderWholesaleData.
     */
    @Override
    public void loadAddOrderWholesaleData(String params, final GoodsNewOrderLoadListener<GoodsNewOrderAddWholesaleData> loadListener) {
        HttpUtils.getGoodsNewOrderAddWholesaleData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<GoodsNewOrderAddWholesaleData>>() {
                    @Override
                    public void onNext(BaseResData<GoodsNewOrderAddWholesaleData> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadAddOrderWholesaleData(resData.getData(), resData.getMsg());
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
                        // This only logs; the listener's last call for this request was made in
                        // onNext or onError.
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

    /**
     * Fetches the payment options through getPayWayData and, on code 200, delivers the PayWayBean
     * to loadPayWayData.
     */
    @Override
    public void loadPayWayData(String params, final GoodsNewOrderLoadListener<PayWayBean> loadListener) {
        HttpUtils.getPayWayData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<PayWayBean>>() {
                    @Override
                    public void onNext(BaseResData<PayWayBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            loadListener.loadPayWayData(resData.getData(), resData.getMsg());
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

    /**
     * Starts payment through getPayData and returns a ReleaseInforMationPayBean via
     * loadPayOrderData. params is handed to HttpUtils unchanged, so the caller must already have
     * encoded in it whatever the payment request needs.
     */
    @Override
    public void loadPayOrderData(String params, final GoodsNewOrderLoadListener<ReleaseInforMationPayBean> loadListener) {
        HttpUtils.getPayData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<ReleaseInforMationPayBean>>() {
                    @Override
                    public void onNext(BaseResData<ReleaseInforMationPayBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            // The pay bean arrives as parsed, and this layer does not inspect or
                            // validate it, so any checks on its fields fall to the listener.
                            loadListener.loadPayOrderData(resData.getData(), resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // After a stream error the listener receives no pay data, only the fixed
                        // network-error text.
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
}
