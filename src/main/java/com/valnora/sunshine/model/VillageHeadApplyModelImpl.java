/*
 * Backs a village-head application: it requests a code, submits the application and fetches a
 * QiNiuBean upload token, each through a VillageHeadApplyLoadListener. Every request runs on
 * RxJava's IO scheduler with results observed on the Android main thread. Each method calls
 * loadStart on subscription and its own success callback for code 200. Other codes go to
 * loadFailure with the server message, and a stream error goes to loadFailureDialog with a fixed
 * message. The three methods are independent; nothing in the class enforces an order between them.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.VillageHeadApplyLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 村长申请：验证码、提交、七牛token
 */
public class VillageHeadApplyModelImpl implements IVillageHeadApplyModel {
    private static final String TAG = VillageHeadApplyModelImpl.class.getSimpleName();

    /**
     * Forwards data unchanged to HttpUtils.getVillageHeadApplyCodeData.
     */
    @Override
    public void loadVillageHeadApplyCodeData(String data, final VillageHeadApplyLoadListener<VillageHeadApplyCodeBean> loadListener) {
        HttpUtils.getVillageHeadApplyCodeData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<VillageHeadApplyCodeBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        // loadStart is invoked synchronously within subscribe, so it is the first
                        // callback the listener sees for this request.
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<VillageHeadApplyCodeBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            // Only the VillageHeadApplyCodeBean reaches
                            // loadVillageHeadApplyComplete; unlike the other success paths in this
                            // class, the server message is not passed on.
                            loadListener.loadVillageHeadApplyComplete(resData.getData());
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
     * The submit response is read as a raw BaseResData: only code and msg matter, and
     * loadSubmitData receives the message alone.
     */
    @Override
    public void loadSubmitData(String data, final VillageHeadApplyLoadListener loadListener) {
        HttpUtils.submitVillageHeadApplyData(data)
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
                            loadListener.loadSubmitData(resData.getMsg());
                        } else {
                            Log.e(TAG, "false: " + resData.getMsg());
                            // On a non-200 code the server's msg goes to loadFailure and
                            // loadSubmitData is not called.
                            loadListener.loadFailure(resData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "onError: " + t.getMessage());
                        // Any Throwable, whatever its cause, maps to the same fixed text; the real
                        // error appears only in the log line above.
                        loadListener.loadFailureDialog("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * Makes the same HttpUtils.getQiNiuTokenData request as the village-feature release model. The
     * listener is taken as a raw type, though, so loadQiNiuToken gets the QiNiuBean without a
     * compile-time type check on the listener side.
     */
    @Override
    public void getQiNiuTokenData(String data, final VillageHeadApplyLoadListener loadListener) {
        HttpUtils.getQiNiuTokenData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        Log.e(TAG, "onStart: ");
                        loadListener.loadStart();
                    }

                    @Override
                    public void onNext(BaseResData<QiNiuBean> resData) {
                        Log.e(TAG, "onNext: ");
                        if (200 == resData.getCode()) {
                            // On success the listener receives both the token bean and the server
                            // message.
                            loadListener.loadQiNiuToken(resData.getData(), resData.getMsg());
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
