/*
 * Loads a post's details and its comment list, and sends four actions to the server: like,
 * comment, claim a red packet, and follow a user. Each method passes a tag string to its HttpUtils
 * request. The request runs on the io scheduler, and the PostDetailsLoadListener is called on the
 * main thread. The listener sees loadStart once the call subscribes, then one outcome for each
 * response. A code of 200 gives the request's own success callback. Any other code gives
 * loadFailure with the server's msg, and a stream error gives loadFailureDialog with a fixed
 * network-error text. The two loads pass parsed data; the four actions pass only the msg.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.PostDetailsLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 帖子详情：详情、评论列表、点赞、评论、领红包和关注，回调都在主线程
 */
public class PostDetailsModelImpl implements IPostDetailsModel {
    /**
     * Log tag used by every callback in this class.
     */
    private static final String TAG = "PostDetailsModelImpl";

    @Override
    public void loadPostDetailsCommentListData(String tag, final PostDetailsLoadListener<PostDetailsCommentBean> loadListener) {
        // The tag string is the request's only input and is passed to HttpUtils unchanged.
        HttpUtils.getPostDetailsCommentListData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PostDetailsCommentBean>>() {
                     @Override
                     public void onNext(BaseResData<PostDetailsCommentBean> resData) {
             Log.e(TAG, "onNext: ");
             // Code 200 sends the parsed comment data and msg to loadSuccessCommentList; any other
             // code counts as failure.
             if (200 == resData.getCode()){
                 loadListener.loadSuccessCommentList(resData.getData(), resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Stream errors show one fixed network-error text instead of a server message.
             loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
             // Completion is only logged, so the outcome callback is the last thing the listener
             // hears.
             Log.e(TAG,"onComplete: ");
                     }

                     @Override
                     protected void onStart() {
             super.onStart();
             Log.e(TAG,"onStart: ");
             // Runs when subscribe is called, before the request returns, so a loading state can
             // be shown first.
             loadListener.loadStart();
                     }
                 });
    }

    @Override
    public void loadPostDetailsData(String tag, final PostDetailsLoadListener<PostDetailsBean> loadListener) {
        // Post details use the same flow, typed with PostDetailsBean, with success going to
        // loadSuccessDetails.
        HttpUtils.getPostDetailsData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<PostDetailsBean>>() {
                     @Override
                     public void onNext(BaseResData<PostDetailsBean> resData) {
             Log.e(TAG, "onNext: ");
             // A non-200 response hands no PostDetailsBean to the listener, only the msg.
             if (200 == resData.getCode()){
                 loadListener.loadSuccessDetails(resData.getData(), resData.getMsg());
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

    @Override
    public void loadPostDetailsZanData(String tag, final PostDetailsLoadListener loadListener) {
        // Like action: the response is a raw BaseResData with no payload, so the listener is taken
        // as a raw type too.
        HttpUtils.getPostDetailsZanData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // Success passes only the server's msg to loadSuccessZan; any updated like count has
             // to come from another request.
             if (200 == resData.getCode()){
                 loadListener.loadSuccessZan(resData.getMsg());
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

    @Override
    public void loadPostDetailsCommentData(String tag, final PostDetailsLoadListener loadListener) {
        // Posting a comment: same flow as the like action, reported through loadSuccessComment.
        HttpUtils.getPostDetailsCommentData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             // A successful comment does not reload the comment list here; the listener has to
             // call loadPostDetailsCommentListData again if it should show.
             if (200 == resData.getCode()){
                 loadListener.loadSuccessComment(resData.getMsg());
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

    @Override
    public void loadPostDetailsRedPacketData(String tag, final PostDetailsLoadListener loadListener) {
        // Red packet claim: same flow, with success reported through loadSuccessRedPacket.
        HttpUtils.getPostDetailsRedPacketData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Any code other than 200 goes to loadFailure with the server's msg, which is
                 // then the only explanation the user gets.
                 loadListener.loadSuccessRedPacket(resData.getMsg());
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

    @Override
    public void loadSuccessFollow(String tag, final PostDetailsLoadListener loadListener) {
        // Follow action. The model method shares its name with the listener callback it reports
        // to, but the call below goes to the listener, not back into this method.
        HttpUtils.getUserFollowData(tag)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
             Log.e(TAG, "onNext: ");
             if (200 == resData.getCode()){
                 // Success carries only the msg, so the follow state shown on screen is updated by
                 // the listener itself.
                 loadListener.loadSuccessFollow(resData.getMsg());
             }else {
                 Log.e(TAG,"false: " + resData.getMsg());
                 loadListener.loadFailure(resData.getMsg());
             }
                     }

                     @Override
                     public void onError(Throwable e) {
             Log.e(TAG,"onError: " + e.getMessage());
             // Same fixed error text as every other request in this class.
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
             // loadStart runs for the follow action too, so a loading state appears even for this
             // small request.
             loadListener.loadStart();
                     }
                 });
    }
}
