/*
 * Serves the home page's data requests, one method per HttpUtils call, each reporting to a
 * HomePageLoadListener. Every method subscribes on the IO scheduler, observes on the main thread
 * and calls loadStart on subscription. It then calls a request-specific callback with data and msg
 * when the body code is 200, loadFailure with the server msg for any other code, or
 * loadFailureDialog with a fixed text when the stream errors. loadHomePageGoodsListData and
 * loadFudouGoodsListData report through the same success callback, so for those two the callback
 * alone does not identify the request. TAG is the only field, so calls are independent and may
 * finish in any order.
 */
package com.valnora.sunshine.model;

import android.util.Log;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.UpdataApkBean;
import com.valnora.sunshine.http.HttpUtils;
import com.valnora.sunshine.loadListener.HomePageLoadListener;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HomePageModelImpl implements IHomePageModel {
    private static final String TAG = "HomePageModelImpl";

    /**
     * Runs the update check; on code 200 the UpdataApkBean goes to loadSuccessUpdataApk. A failure
     * comes through the same loadFailure and loadFailureDialog as the page-content requests, so a
     * listener serving both cannot tell an update-check failure from a content failure by the call
     * alone.
     */
    @Override
    public void loadHomePageUpdataApkData(String params, final HomePageLoadListener<UpdataApkBean> loadListener) {
        HttpUtils.getHomePageUpdataApkData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<UpdataApkBean>>() {
                     @Override
                     public void onNext(BaseResData<UpdataApkBean> resData) {
                         Log.e(TAG, "onNext: ");
                         // Only a body code of exactly 200 counts. For example, a body with code
                         // 404 reaches loadFailure with its msg, and loadSuccessUpdataApk is never
                         // called.
                         if (200 == resData.getCode()) {
                             loadListener.loadSuccessUpdataApk(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // The listener gets this fixed text whatever e holds; the cause is only
                         // in the log.
                         loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
                         // Completion is only logged; loadSuccessUpdataApk or a failure call is
                         // the last thing the listener hears.
                         Log.e(TAG, "onComplete: ");
                     }

                     @Override
                     protected void onStart() {
                         super.onStart();
                         Log.e(TAG, "onStart: ");
                         // The update check triggers loadStart like any content request, so a
                         // listener that shows a loading state on start shows it for this check
                         // too.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Loads the main HomePageBean and reports it through loadSuccess; this is the only request in
     * this class that uses the plain loadSuccess callback.
     */
    @Override
    public void loadHomePageData(String params, final HomePageLoadListener<HomePageBean> loadListener) {
        HttpUtils.getHomePageData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<HomePageBean>>() {
                     @Override
                     public void onNext(BaseResData<HomePageBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             loadListener.loadSuccess(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // The text is fixed rather than taken from e, so a failure of the main
                         // page data looks the same to the user as any other request's.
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
                         // DisposableObserver calls onStart before any onNext or onError, so the
                         // listener's loading state is set before the page data can arrive.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Fetches HomePageAdvBean data through getHomePageAdvData and reports it to loadSuccessAdv.
     * loadSignClassroomAdvData returns the same type but to loadSignClassroomAdvComplete, so the
     * two results stay apart at the listener.
     */
    @Override
    public void loadHomePageAdvData(String params, final HomePageLoadListener<HomePageAdvBean> loadListener) {
        HttpUtils.getHomePageAdvData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<HomePageAdvBean>>() {
                     @Override
                     public void onNext(BaseResData<HomePageAdvBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // This data reaches loadSuccessAdv only on code 200; with any other
                             // code the listener gets loadFailure instead and no HomePageAdvBean.
                             loadListener.loadSuccessAdv(resData.getData(), resData.getMsg());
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
     * Loads the news types as HomePageNewsTypeBean and passes them to loadSuccessNewsType on code
     * 200.
     */
    @Override
    public void loadHomePageNewsTypeData(String params, final HomePageLoadListener<HomePageNewsTypeBean> loadListener) {
        HttpUtils.getHomePageNewsTypeData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<HomePageNewsTypeBean>>() {
                     @Override
                     public void onNext(BaseResData<HomePageNewsTypeBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             loadListener.loadSuccessNewsType(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // A stream error leaves the listener without news types and with only the
                         // fixed dialog text.
                         loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
                         // This is only logged; the listener's last call for this request came
                         // from onNext or onError.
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
     * Requests getHomePageNewsListData and reports the HomePageNewsListBean to
     * loadSuccessNewsList. params is forwarded unchanged, so whatever selects which news are
     * listed must already be in it.
     */
    @Override
    public void loadHomePageListData(String params, final HomePageLoadListener<HomePageNewsListBean> loadListener) {
        HttpUtils.getHomePageNewsListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<HomePageNewsListBean>>() {
                     @Override
                     public void onNext(BaseResData<HomePageNewsListBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // On code 200 the list bean goes out as parsed, so an empty result
                             // still counts as a success, not a loadFailure.
                             loadListener.loadSuccessNewsList(resData.getData(), resData.getMsg());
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
                         // loadStart fires once per list request, so repeated loads show the start
                         // signal each time.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * The payload here is a bare List<HomePageGoodsListBean> rather than a wrapper bean, handed to
     * loadSuccessGoodsList as returned. loadFudouGoodsListData delivers the same type to the same
     * callback.
     */
    @Override
    public void loadHomePageGoodsListData(String params, final HomePageLoadListener<List<HomePageGoodsListBean>> loadListener) {
        HttpUtils.getHomePageGoodsListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<List<HomePageGoodsListBean>>>() {
                     @Override
                     public void onNext(BaseResData<List<HomePageGoodsListBean>> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // An empty list with code 200 still counts as success and reaches
                             // loadSuccessGoodsList.
                             loadListener.loadSuccessGoodsList(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // The error text is fixed, so nothing distinguishes a goods-list failure
                         // from a news-list failure at the listener.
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
     * Loads GuideBean data and passes it to loadSuccessGuide on code 200.
     */
    @Override
    public void loadHomePageGuideData(String params, final HomePageLoadListener<GuideBean> loadListener) {
        HttpUtils.getHomePageGuideData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<GuideBean>>() {
                     @Override
                     public void onNext(BaseResData<GuideBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             loadListener.loadSuccessGuide(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // A guide failure shows the same fixed dialog text as every other
                         // home-page request.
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
                         // This is the start signal for the guide request, delivered before any
                         // result.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Both the listener and BaseResData are raw types here. The response's data is never read, and
     * on code 200 only msg goes to loadSuccessRedPacket. The request used is
     * getPostDetailsRedPacketData.
     */
    @Override
    public void loadHomePageRedPacketData(String params, final HomePageLoadListener loadListener) {
        HttpUtils.getPostDetailsRedPacketData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // With no payload, the server's msg is the only detail the listener
                             // receives about the outcome, on success and failure alike.
                             loadListener.loadSuccessRedPacket(resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // The red-packet request gets the same fixed error text, so the listener
                         // cannot tell a failed red-packet call from other failures by this call
                         // alone.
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
                         // The listener is raw, but loadStart is still called, so the red-packet
                         // request gives the same start signal as the typed requests.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Fetches HomePageAdvBean data through getSignClassroomAdvData and reports it to
     * loadSignClassroomAdvComplete.
     */
    @Override
    public void loadSignClassroomAdvData(String params, final HomePageLoadListener<HomePageAdvBean> loadListener) {
        HttpUtils.getSignClassroomAdvData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<HomePageAdvBean>>() {
                     @Override
                     public void onNext(BaseResData<HomePageAdvBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             loadListener.loadSignClassroomAdvComplete(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             // Non-200 codes fall back to the shared loadFailure, so only
                             // successes are kept apart from the getHomePageAdvData request.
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
     * Differs from loadHomePageGoodsListData only in calling getFudouGoodsListData. The result
     * goes to the same loadSuccessGoodsList with the same type, so if one listener receives both
     * requests it must itself track which list a call carries.
     */
    @Override
    public void loadFudouGoodsListData(String params, final HomePageLoadListener<List<HomePageGoodsListBean>> loadListener) {
        HttpUtils.getFudouGoodsListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<List<HomePageGoodsListBean>>>() {
                     @Override
                     public void onNext(BaseResData<List<HomePageGoodsListBean>> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // Nothing here tags the list as coming from this request; the
                             // listener sees exactly what loadHomePageGoodsListData would send.
                             loadListener.loadSuccessGoodsList(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // Errors from this goods list show the same fixed text as those from
                         // loadHomePageGoodsListData.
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
                         // loadStart fires for this list too. When both goods-list requests run
                         // together, the listener gets two start signals and may receive their
                         // results in either order.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Like the red-packet request, this uses a raw listener and raw BaseResData. The data field is
     * ignored, and on code 200 only msg reaches loadNewUserComplete.
     */
    @Override
    public void loadNewUserData(String params, final HomePageLoadListener loadListener) {
        HttpUtils.getNewUserData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData>() {
                     @Override
                     public void onNext(BaseResData resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             loadListener.loadNewUserComplete(resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             // Any code other than 200, for example 0, lands in loadFailure; the
                             // listener distinguishes outcomes only by that split and the msg
                             // text.
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // A stream error here gives no msg from the server, only the fixed text,
                         // unlike the non-200 case above.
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
     * Loads the MineInforMationBean and passes it to loadMineInforMationData on code 200.
     */
    @Override
    public void loadMineInforMationData(String params, final HomePageLoadListener<MineInforMationBean> loadListener) {
        HttpUtils.getMineInforMationData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<MineInforMationBean>>() {
                     @Override
                     public void onNext(BaseResData<MineInforMationBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // The bean is passed as parsed together with msg; a non-200 code
                             // sends only msg to loadFailure.
                             loadListener.loadMineInforMationData(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // As elsewhere, the fixed text hides e; e.getMessage() can be null and is
                         // only logged.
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
                         // This runs before the request result, so loadStart always precedes
                         // loadMineInforMationData or a failure call.
                         loadListener.loadStart();
                     }
                 });
    }

    /**
     * Fetches a DongListBean through getDongListData and hands it to loadDongListComplete on code
     * 200.
     */
    @Override
    public void loadDongListData(String params, final HomePageLoadListener<DongListBean> loadListener) {
        HttpUtils.getDongListData(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DisposableObserver<BaseResData<DongListBean>>() {
                     @Override
                     public void onNext(BaseResData<DongListBean> resData) {
                         Log.e(TAG, "onNext: ");
                         if (200 == resData.getCode()) {
                             // Data is forwarded as parsed without checks, so a null data field
                             // with code 200 would reach loadDongListComplete as null.
                             loadListener.loadDongListComplete(resData.getData(), resData.getMsg());
                         } else {
                             Log.e(TAG, "false: " + resData.getMsg());
                             loadListener.loadFailure(resData.getMsg());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.e(TAG, "onError: " + e.getMessage());
                         // The text is fixed for any stream error; the onError log line holds the
                         // cause.
                         loadListener.loadFailureDialog("网络异常，请稍后重试");
                     }

                     @Override
                     public void onComplete() {
                         // This last callback in the stream only logs; after onNext or onError
                         // nothing further reaches the listener.
                         Log.e(TAG, "onComplete: ");
                     }

                     @Override
                     protected void onStart() {
                         super.onStart();
                         Log.e(TAG, "onStart: ");
                         // This runs on subscription, before the request result, so loadStart
                         // precedes loadDongListComplete or either failure call.
                         loadListener.loadStart();
                     }
                 });
    }
}
