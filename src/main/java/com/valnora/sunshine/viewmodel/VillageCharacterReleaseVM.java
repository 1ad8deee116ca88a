/*
 * Publishes a village showcase post in two steps, both handled by one
 * VillageCharacterReleaseModelImpl. getQiNiuToken requests a QiNiu token, and
 * submitVillageCharacterReleaseData sends the user id, village id, text and photos as JSON. Both
 * pass this object as the listener. loadQiNiuToken and loadSubmitData close the shared
 * DialogHelper instance and forward to the IVillageCharacterReleaseView, while failures go to the
 * view directly.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageCharacterReleaseLoadListener;
import com.valnora.sunshine.model.IVillageCharacterReleaseModel;
import com.valnora.sunshine.model.VillageCharacterReleaseModelImpl;
import com.valnora.sunshine.view.IVillageCharacterReleaseView;

/**
 * 乡村风采
 */
public class VillageCharacterReleaseVM implements VillageCharacterReleaseLoadListener {

    private Context mContext;
    private int loadType;
    private IVillageCharacterReleaseModel mMl;
    private IVillageCharacterReleaseView mView;

    private static final String TAG = "VillageCharacterReleaseVM";

    public VillageCharacterReleaseVM(Context context, IVillageCharacterReleaseView view) {
        this.mContext = context;
        mMl = new VillageCharacterReleaseModelImpl();
        mView = view;
    }


    /**
     * 获取七牛token
     *
     * @throws HttpException
     */
    public void getQiNiuToken() throws HttpException {
        loadType = 0;
        // The token request carries a parameter object with no keys, so no user data is sent with
        // it.
        JSONObject paramObj = new JSONObject();
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getQiNiuTokenData(param, this);
    }

    /**
     * 提交发布
     *
     * @param user_id 用户id
     * @param cun_id  村id
     * @param details 内容
     * @param photos  图片
     */
    public void submitVillageCharacterReleaseData(String user_id, String cun_id, String details, String photos) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("cun_id", cun_id);
        paramObj.put("details", details);
        // photos goes out as one string, exactly as given; this class neither uploads nor formats
        // images.
        paramObj.put("photos", photos);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getSubmitData(param, this);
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
    public void loadQiNiuToken(QiNiuBean data, String msg) {
        // The token arrives as a QiNiuBean and is only passed on. This class keeps no copy, so
        // anything that needs it later must get it from the view.
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        DialogHelper.getInstance().close();
        mView.loadVillageCharacterReleaseComplete(msg);
    }
}
