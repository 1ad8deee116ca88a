/*
 * Backs the home page. Each request method wraps user_id, plus any extra fields, in a fastjson
 * JSONObject, serializes it with JsonMananger.beanToJson and passes the text to one IHomePageModel
 * method with this VM as listener. Answers return through the typed HomePageLoadListener
 * callbacks, which mostly close the shared DialogHelper dialog and forward the bean and message to
 * the view, while failures only forward the message. Every request resets loadType to 0 first, so
 * loadStart always reports 0.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.UpdataApkBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.HomePageLoadListener;
import com.valnora.sunshine.model.HomePageModelImpl;
import com.valnora.sunshine.model.IHomePageModel;
import com.valnora.sunshine.view.IHomePageView;

import java.util.List;

public class HomePageVM implements HomePageLoadListener {
    private static final String TAG = "HomePageVM";
    private Context mContext;
    //1.接口定义
    private IHomePageModel mHomePageModel;
    //2.界面预留接口
    private IHomePageView mView;

    /**
     * Only ever set to 0, so the value loadStart forwards never varies in this class.
     */
    private int loadType;

    public HomePageVM(Context context, IHomePageView view) {
        this.mContext = context;
        // The model is created here, one per VM, and the view is kept for every callback below.
        mHomePageModel = new HomePageModelImpl();
        this.mView = view;
    }

    /**
     * The simplest request shape: a single user_id key.
     */
    public void getMineInforMationData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadMineInforMationData(result, this);
    }

    /**
     * Same one-key body as getMineInforMationData, sent to a different model method.
     */
    public void getHomePageData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageData(result, this);
    }

    /**
     * Arguments arrive as pn, cate_id, keyword, order but are put in another order. Each value
     * still lands under its own named key.
     */
    public void getHomePageNewsListData(String userId, String pn, String cate_id, String keyword, String order) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        // The page is keyed pn here and in getHomePageGoodsListData but p in
        // getFudouGoodsListData, so each method keeps its own key name.
        jsonObject.put("pn", pn);
        jsonObject.put("order", order);
        jsonObject.put("keyword", keyword);
        jsonObject.put("cate_id", cate_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageListData(result, this);
    }

    /**
     * Adds post_id next to user_id.
     */
    public void getHomePageRedPacket(String userId, String post_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        jsonObject.put("post_id", post_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageRedPacketData(result, this);
    }

    public void getHomePageNewsTypeData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageNewsTypeData(result, this);
    }

    public void getHomePageGoodsListData(String userId, String pn) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        jsonObject.put("pn", pn);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageGoodsListData(result, this);
    }

    /**
     * Uses key p for the page, not pn.
     */
    public void getFudouGoodsListData(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("p", p);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadFudouGoodsListData(result, this);
    }

    public void getHomePageGuideData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageGuideData(result, this);
    }

    public void getHomePageUpdataApkData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageUpdataApkData(result, this);
    }

    public void getHomePageAdvData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadHomePageAdvData(result, this);
    }

    /**
     * Adds coupon_id next to user_id.
     */
    public void getNewUserData(String userId,String coupon_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        jsonObject.put("coupon_id", coupon_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadNewUserData(result, this);
    }

    public void getDongListData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadDongListData(result, this);
    }
    /**
     * Another user_id-only body; only the model entry differs.
     */
    public void getSignClassroomAdvData(String userId) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", userId);
        String result = JsonMananger.beanToJson(jsonObject);
        mHomePageModel.loadSignClassroomAdvData(result, this);
    }

    /**
     * Overloads loadSuccess(Object). Java picks this version when the model's call passes a value
     * whose static type is HomePageBean, and the empty Object version otherwise, so a HomePageBean
     * passed as Object is dropped. Unlike the other success callbacks, it leaves the dialog open
     * and does not forward the message.
     */
    @Override
    public void loadSuccess(HomePageBean data, String messgae) {
        mView.loadHomePageComplete(data);
    }

    @Override
    public void loadMineInforMationData(MineInforMationBean data, String messgae) {
        // The dialog is closed first and the result forwarded after, as in every typed success
        // callback below.
        DialogHelper.getInstance().close();
        mView.loadMineInforMationComplete(data, messgae);
    }

    @Override
    public void loadNewUserComplete(String messgae) {
        // A message-only result; no bean reaches the view.
        DialogHelper.getInstance().close();
        mView.loadNewUserComplete(messgae);
    }

    @Override
    public void loadDongListComplete(DongListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadDongListComplete(data, messgae);
    }

    @Override
    public void loadSignClassroomAdvComplete(HomePageAdvBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadSignClassroomAdvComplete(data, messgae);
    }

    /**
     * The name changes on the way through: loadSuccessNewsList feeds the view's
     * loadHomePageNewsListComplete.
     */
    @Override
    public void loadSuccessNewsList(HomePageNewsListBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadHomePageNewsListComplete(data, messgae);
    }

    @Override
    public void loadSuccessRedPacket(String messgae) {
        DialogHelper.getInstance().close();
        mView.loadHomePageRedPacketComplete(messgae);
    }

    @Override
    public void loadSuccessNewsType(HomePageNewsTypeBean data, String messgae) {
        // Only the bean is forwarded; the message is dropped here.
        DialogHelper.getInstance().close();
        mView.loadHomePageNewsTypeComplete(data);
    }

    @Override
    public void loadSuccessGuide(GuideBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadHomePageGuideComplete(data, messgae);
    }

    @Override
    public void loadSuccessUpdataApk(UpdataApkBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadHomePageUpdataApkComplete(data, messgae);
    }

    @Override
    public void loadSuccessAdv(HomePageAdvBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadHomePageAdvComplete(data, messgae);
    }

    @Override
    public void loadSuccessGoodsList(List data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadSuccessGoodsListComplete(data, messgae);
    }

    /**
     * Empty: anything the model reports as a plain Object stops here.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {
        // The dialog is not closed on failure; only the message is passed on.
        mView.loadFailure(messgae);
    }

    @Override
    public void loadFailureDialog(String messgae) {
        mView.loadFailureDialog(messgae);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    /**
     * Empty: the typed success callbacks close the dialog instead.
     */
    @Override
    public void loadComplete() {

    }
}
