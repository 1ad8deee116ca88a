/*
 * Supports a withdrawal flow with four independent requests: reading bound card info, checking
 * whether a payment password is set, setting one, and submitting the withdrawal. Each runs through
 * HttpUtils on an I/O thread and reports to a WithdrawalLoadListener on the main thread, starting
 * with loadStart. Card info and submission treat only body code 200 as success and send other
 * codes to loadFailure. The two password requests instead pass a success flag and the message to
 * their own callback. Stream errors in all four map to loadFailureDialog.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.WithdrawalLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现：银行卡信息、支付密码是否设置、设置支付密码、提交
 */
public class WithdrawalModelImpl implements IWithdrawalModel {
    /**
     * Literal tag; it does not follow a class rename.
     */
    private static final String TAG = "WithdrawalModelImpl";

    /**
     * The card bean reaches loadInfoData only for a 200 body; the parameter string is passed to
     * HttpUtils unchanged.
     */
    @Override
    public void getInfoData(String params, final WithdrawalLoadListener<BingCardBean> loadListener) {
        HttpUtils.getBingCardInfoData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<BingCardBean>>() {
                     @Override
                     public void onNext(BaseResData<BingCardBean> resData) {
             Log.e(TAG, "onNext: ");
             // Any other code, e.g. 500 with msg "m", logs "false: m" and calls loadFailure("m").
             if (200 == resData.getCode()){
                 loadListener.loadInfoData(resData.getData(),resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     // The exception message is only logged; the user gets the fixed text "Network
                     // error, please try again later".
                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Checks the payment password state; unlike card info and submission, a non-200 body is not
     * routed to loadFailure.
     */
    @Override
    public void getCheckPayPswData(String params, final WithdrawalLoadListener loadListener) {
        HttpUtils.getPayPswData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // The code becomes a boolean. Code 200 with msg "m" calls loadCheckPayPsw(true, "m"),
             // and code 201 calls loadCheckPayPsw(false, "m"). The listener decides what a false
             // result means.
             loadListener.loadCheckPayPsw(200 == resData.getCode(),resData.getMsg());
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Sets the payment password with the same flag-and-message pattern as the check, reporting
     * through loadPayPsw instead.
     */
    @Override
    public void getPayPswData(String params, final WithdrawalLoadListener loadListener) {
        HttpUtils.getSetPayPsdData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Any code other than 200 arrives as false, with the server message still attached.
             loadListener.loadPayPsw(200 == resData.getCode(),resData.getMsg());
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Submits the withdrawal; only code 200 reaches loadSubmitData, and the body's data field is
     * not read.
     */
    @Override
    public void submitData(String params, final WithdrawalLoadListener loadListener) {
        HttpUtils.submitWithdrawalData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Non-200 submissions log the message and go to loadFailure, as card info does.
             if (200 == resData.getCode()){
                 loadListener.loadSubmitData(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     // Declared last but runs first: loadStart fires at subscription, before the
                     // submission's outcome.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }
}
