/*
 * Loads another user's home page: a list, a business card, profile info and a follow action, each
 * through its own HttpUtils request and its own UserHomePageLoadListener callback. Every request
 * runs on the IO scheduler and is observed on the Android main thread. All four methods announce
 * loadStart on subscription. They route non-200 codes to loadFailure and stream errors to
 * loadFailureDialog with the same fixed text. The tag argument is forwarded unchanged to
 * HttpUtils, and the class keeps no per-request state, so concurrent calls are independent of each
 * other.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.UserHomePageLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 他人主页：信息、动态列表、名片和关注，回调都在主线程
 */
public class UserHomePageModelImpl implements IUserHomePageModel {
    private static final String TAG = "UserHomePageModelImpl";

    /**
     * Fetches through HttpUtils.getMyRedPacketOutListData and hands the MyRedPackOutListBean to
     * loadSuccessUserHomePage along with the server message.
     */
    @Override
    public void loadSuccessUserHomePage(String tag, final UserHomePageLoadListener<MyRedPackOutListBean> loadListener) {
        HttpUtils.getMyRedPacketOutListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MyRedPackOutListBean>>() {
                     @Override
                     public void onNext(BaseResData<MyRedPackOutListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 is success; getData is passed on as received, with no null check, so
             // the listener must cope with whatever payload a 200 response carries.
             if (200 == resData.getCode()){
                 loadListener.loadSuccessUserHomePage(resData.getData(), resData.getMsg());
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
             // onComplete follows the response and only logs; no listener callback marks the end
             // of a request.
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
     * Business-card data comes from HttpUtils.getUserHomePageBusinessCardData and is delivered to
     * loadSuccessUserBusinessCard with the server message.
     */
    @Override
    public void loadSuccessUserBusinessCard(String tag, final UserHomePageLoadListener<UserBusinessCardBean> loadListener) {
        HttpUtils.getUserHomePageBusinessCardData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<UserBusinessCardBean>>() {
                     @Override
                     public void onNext(BaseResData<UserBusinessCardBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccessUserBusinessCard(resData.getData(), resData.getMsg());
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
     * The follow request uses a raw BaseResData and a raw listener type because the response is
     * read only for code and msg. On code 200, loadSuccessFollow gets just the server message and
     * no payload.
     */
    @Override
    public void loadSuccessFollow(String tag, final UserHomePageLoadListener loadListener) {
        HttpUtils.getUserFollowData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccessFollow(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // A failed follow shows the same fixed network text as the loading requests, so the
             // listener cannot tell from this callback which request failed.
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
     * Profile details come from HttpUtils.getUserHomePageInfoData as a UserOtherBean for
     * loadSuccessUserOther.
     */
    @Override
    public void loadSuccessUserOther(String tag, final UserHomePageLoadListener<UserOtherBean> loadListener) {
        HttpUtils.getUserHomePageInfoData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<UserOtherBean>>() {
                     @Override
                     public void onNext(BaseResData<UserOtherBean> resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 loadListener.loadSuccessUserOther(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // The error text is fixed regardless of the Throwable; the actual message is only
             // written to the log.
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
             // Because onStart runs synchronously inside subscribe, loadStart reaches the listener
             // before this method returns.
             loadListener.loadStart();
                     }
                 });
    }
}
