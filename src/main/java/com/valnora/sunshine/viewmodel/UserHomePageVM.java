/*
 * Serves a user home page through four requests that all go to one UserHomePageModelImpl with this
 * object as the listener. They cover another user's profile (viewer id plus the viewed id), a
 * paged list for a user, a user's business card, and a follow or unfollow between two user ids.
 * Each request builds its JSON string and sets loadType to 0 before calling the model. The answers
 * return through the four typed callbacks. Each of these closes the shared DialogHelper instance
 * and hands its result to a view method of its own, so the view can tell the results apart by
 * callback.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.UserHomePageLoadListener;
import com.valnora.sunshine.model.IUserHomePageModel;
import com.valnora.sunshine.model.UserHomePageModelImpl;
import com.valnora.sunshine.view.IUserHomePageView;

/**
 * 用户 主页
 */
public class UserHomePageVM implements UserHomePageLoadListener {

    private Context mContext;
    private int loadType;
    private IUserHomePageModel mModel;
    private IUserHomePageView mView;

    private static final String TAG = "UserHomePageVM";

    public UserHomePageVM(Context context, IUserHomePageView view) {
        this.mContext = context;
        mModel = new UserHomePageModelImpl();
        mView = view;
    }

    /**
     * 获取他人信息
     *
     * @param user_id      用户id
     * @param look_user_id 看个人主页id
     */
    public void getUserInfo(String user_id, String look_user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("look_user_id", look_user_id);
        String param = JsonMananger.beanToJson(paramObj);
        // mModel.loadSuccessUserOther is the request call on the model. It is a different method
        // from this class's loadSuccessUserOther callback of the same name.
        mModel.loadSuccessUserOther(param, this);
    }

    /**
     * 获取用户个人主页列表
     *
     * @param user_id 用户id
     * @param p       页码
     */
    public void getUserList(String user_id, String p) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("p", p);
        String param = JsonMananger.beanToJson(paramObj);
        // The page value p is passed through unparsed, so paging is the caller's job.
        mModel.loadSuccessUserHomePage(param, this);
    }


    /**
     * 获取名片
     *
     * @param user_id 用户id
     * @throws HttpException
     */
    public void getBusinesscard(String user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        String param = JsonMananger.beanToJson(paramObj);
        mModel.loadSuccessUserBusinessCard(param, this);

    }

    /**
     * 加关注/取消关注
     *
     * @param user_id   用户id
     * @param b_user_id 被关注用户id
     * @throws HttpException
     */
    public void getUserFollow(String user_id, String b_user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("b_user_id", b_user_id);
        String param = JsonMananger.beanToJson(paramObj);
        // Per its doc, one call serves both follow and unfollow. Nothing here chooses between
        // them; only the two user ids are sent.
        mModel.loadSuccessFollow(param, this);

    }


    @Override
    public void loadSuccess(Object data, String msg) {

    }

    @Override
    public void loadFailure(String msg) {
        mView.loadFailure(msg);
    }

    @Override
    public void loadFailureDialog(String msg) {
        mView.loadFailureDialog(msg);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadSuccessUserOther(UserOtherBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadUserOtherComplete(data, msg);
    }

    @Override
    public void loadSuccessUserHomePage(MyRedPackOutListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadUserHomePageComplete(data, msg);
    }

    @Override
    public void loadSuccessUserBusinessCard(UserBusinessCardBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadUserBusinessCardComplete(data, msg);
    }

    @Override
    public void loadSuccessFollow(String msg) {
        DialogHelper.getInstance().close();
        mView.loadSuccessFollow(msg);
    }

}
