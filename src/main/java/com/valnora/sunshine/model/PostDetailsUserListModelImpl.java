/*
 * Loads the list of users who claimed a post's red packet and reports it to a BaseLoadListener.
 * The request runs on the io scheduler, and the callbacks run on the Android main thread.
 * loadStart comes first, then loadSuccess with the data for code 200, loadFailure with the
 * server's msg for any other code, or loadFailureDialog on a stream error.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PostDetailsUserListBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.base.BaseLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 红包领取列表，回调在主线程
 */
public class PostDetailsUserListModelImpl implements IPostDetailsUserListModel {
    private static final String TAG = "PostDetailsUserListModelImpl";

    @Override
    public void loadPostDetailsUserListData(String tag, final BaseLoadListener<PostDetailsUserListBean> loadListener) {
        HttpUtils.getPostDetailsUserListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PostDetailsUserListBean>>() {
                     @Override
                     public void onNext(BaseResData<PostDetailsUserListBean> resData) {
             Log.e(TAG, "onNext: ");
             // Only code 200 is success. For example, code 401 is reported through loadFailure
             // with the server's own msg.
             if (200 == resData.getCode()){
                 loadListener.loadSuccess(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Errors from the stream show a fixed network-error text instead of a server message.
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
             // Called as soon as subscribe runs, before any response, so the listener can show
             // progress first.
             loadListener.loadStart();
                     }
                 });
    }
}
