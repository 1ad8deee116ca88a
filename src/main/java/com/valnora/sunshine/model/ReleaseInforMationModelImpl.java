/*
 * Supplies a publishing flow with seven independent requests: classification data, submission,
 * payment methods, two payment-password requests, a QiNiu token, and payment. Each method hands
 * its tag string to a matching HttpUtils call, runs it on the io scheduler and observes on the
 * main thread. Each reports through a ReleaseInforMationLoadListener, starting with loadStart. For
 * five of the methods, a body code of 200 selects a typed success callback and any other code
 * selects loadFailure. The two password methods instead report both outcomes as a boolean on a
 * single callback. In every method a stream error becomes loadFailureDialog with a fixed message,
 * and no state is kept between calls.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.ReleaseInforMationLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 发布福利：范围类型、提交、支付方式、支付密码、七牛 token 和支付，回调都在主线程
 */
public class ReleaseInforMationModelImpl implements IReleaseInforMationModel {
    private static final String TAG = "ReleaseInforMationModelImpl";

    /**
     * Fetches data through getReleaseClassifyData; success delivers a ReleaseBean through
     * loadReleaseData along with the server message.
     */
    @Override
    public void getReleaseData(String tag, final ReleaseInforMationLoadListener<ReleaseBean> loadListener) {
        HttpUtils.getReleaseClassifyData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ReleaseBean>>() {
                     @Override
                     public void onNext(BaseResData<ReleaseBean> resData) {
             Log.e(TAG, "onNext: ");
             // The body code alone decides the branch: code 200 counts as success even if data is
             // null, and the listener receives that null as it is.
             if (200 == resData.getCode()){
                 loadListener.loadReleaseData(resData.getData(), resData.getMsg());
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

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * The submission result comes back as a ReleaseInforMationSubmitBean; this class never chains
     * getPayData or any other request after it, so any next step is the caller's.
     */
    @Override
    public void getSubmitData(String tag, final ReleaseInforMationLoadListener<ReleaseInforMationSubmitBean> loadListener) {
        HttpUtils.getReleaseSubmitData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ReleaseInforMationSubmitBean>>() {
                     @Override
                     public void onNext(BaseResData<ReleaseInforMationSubmitBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSubmitData(resData.getData(), resData.getMsg());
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

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * A non-200 code here reports loadFailure, the same callback the other typed requests use, so
     * a shared listener can tell failures apart only by which request it last started.
     */
    @Override
    public void getPayWayData(String tag, final ReleaseInforMationLoadListener<PayWayBean> loadListener) {
        HttpUtils.getPayWayData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PayWayBean>>() {
                     @Override
                     public void onNext(BaseResData<PayWayBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadPayWayData(resData.getData(), resData.getMsg());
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

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Unlike the typed requests, a non-200 body does not reach loadFailure; it becomes
     * loadCheckPayPsw(false, msg), so the listener must handle the false case itself.
     */
    @Override
    public void getPayPswData(String tag, final ReleaseInforMationLoadListener loadListener) {
        HttpUtils.getPayPswData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Example: code 200 gives loadCheckPayPsw(true, msg) and code 400 gives
             // loadCheckPayPsw(false, msg); loadFailure is never called from this observer.
             if (200 == resData.getCode()){
                 loadListener.loadCheckPayPsw(true, resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadCheckPayPsw(false, resData.getMsg());
             }
                     }

                     // A stream error gives no boolean callback at all, only loadFailureDialog, so
                     // code that waits on loadCheckPayPsw to re-enable input must also react to
                     // the dialog path.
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
     * Calls HttpUtils.getCheckPayPswData and reports through loadPayPsw, so each password request
     * has its own callback and the listener can tell the two results apart.
     */
    @Override
    public void getCheckPayPswData(String tag, final ReleaseInforMationLoadListener loadListener) {
        HttpUtils.getCheckPayPswData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Same boolean mapping as getPayPswData: 200 becomes true, every other code becomes
             // false, and both carry the server message.
             if (200 == resData.getCode()){
                 loadListener.loadPayPsw(true, resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadPayPsw(false, resData.getMsg());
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

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Same token request as the card-editing model's; the listener is raw, so loadQiNiuToken
     * receives the QiNiuBean through an untyped data parameter.
     */
    @Override
    public void getQiNiuTokenData(String tag, final ReleaseInforMationLoadListener loadListener) {
        HttpUtils.getQiNiuTokenData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<QiNiuBean>>() {
                     @Override
                     public void onNext(BaseResData<QiNiuBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadQiNiuToken(resData.getData(), resData.getMsg());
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

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }

    /**
     * Sends tag to getPayData; a 200 body hands loadPayData the ReleaseInforMationPayBean, and any
     * other code goes to loadFailure with no bean.
     */
    @Override
    public void getPayData(String tag, final ReleaseInforMationLoadListener<ReleaseInforMationPayBean> loadListener) {
        HttpUtils.getPayData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<ReleaseInforMationPayBean>>() {
                     @Override
                     public void onNext(BaseResData<ReleaseInforMationPayBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadPayData(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     // The fixed text replaces the exception message for the user; if
                     // e.getMessage() is null, the log line simply ends in "null".
                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             Log.e(TAG,"onComplete: ");
                     }

                     // Each of the seven methods subscribes a fresh observer, so overlapping calls
                     // each fire loadStart and each end in their own callback.
                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             loadListener.loadStart();
                     }
                 });
    }
}
