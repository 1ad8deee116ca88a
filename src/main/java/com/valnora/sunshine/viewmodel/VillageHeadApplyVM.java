/*
 * Runs a village head application form through one VillageHeadApplyModelImpl. getQiNiuToken
 * fetches a QiNiu token, getVillageHeadApplyCodeImgData fetches verification code image data for a
 * user, and getVillageHeadApplySubmitData sends the full form. Each builds a JSON string, sets
 * loadType to 0 and passes this object as the listener. The replies return through loadQiNiuToken,
 * loadVillageHeadApplyComplete and loadSubmitData, each of which closes the shared DialogHelper
 * instance before forwarding to the IVillageHeadApplyView. Failures do not call that close.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageHeadApplyLoadListener;
import com.valnora.sunshine.model.IVillageHeadApplyModel;
import com.valnora.sunshine.model.VillageHeadApplyModelImpl;
import com.valnora.sunshine.view.IVillageHeadApplyView;

/**
 * 村长申请
 */
public class VillageHeadApplyVM implements VillageHeadApplyLoadListener {

    private Context mContext;
    private int loadType;
    private IVillageHeadApplyModel mMl;
    private IVillageHeadApplyView mView;

    private static final String TAG = "VillageHeadApplyVM";

    public VillageHeadApplyVM(Context context, IVillageHeadApplyView view) {
        this.mContext = context;
        mMl = new VillageHeadApplyModelImpl();
        mView = view;
    }

    /**
     * 获取七牛token
     *
     * @throws HttpException
     */
    public void getQiNiuToken() throws HttpException {
        // All three requests write 0 here, so loadStart tells the view 0 whichever request
        // started.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        // No keys are put, so the token request sends a parameter object with no entries.
        String param = JsonMananger.beanToJson(paramObj);
        mMl.getQiNiuTokenData(param, this);
    }

    /**
     * 根据用户id 获取验证码  图片信息
     *
     * @param user_id
     */
    public void getVillageHeadApplyCodeImgData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.loadVillageHeadApplyCodeData(param, this);
    }

    /**
     * 提交信息
     *
     * @param user_id      用户id
     * @param prive_id     省ID
     * @param city_id      市id
     * @param area_id      区id
     * @param region_id    镇id
     * @param cun_id       村id
     * @param address      地址
     * @param service_name 姓名
     * @param mobile       手机号码
     * @param age          年龄
     * @param sex
     * @param mt           民族
     * @param yyzz_photo   营业执照
     * @param sn1
     * @param sn2
     * @param sn3
     * @param yan
     */
    public void getVillageHeadApplySubmitData(String user_id,
                                              String prive_id,
                                              String city_id,
                                              String area_id,
                                              String region_id,
                                              String cun_id,
                                              String address,
                                              String service_name,
                                              String mobile,
                                              String age,
                                              String sex,
                                              String mt,
                                              String yyzz_photo,
                                              String sn1,
                                              String sn2,
                                              String sn3,
                                              String yan
    ) throws HttpException {
        // All seventeen arguments are sent as strings under keys equal to their parameter names,
        // with no checks here. age and mobile stay unparsed strings.
        loadType = 0;
        JSONObject paramObj = new JSONObject();
        paramObj.put("user_id", user_id);
        paramObj.put("prive_id", prive_id);
        paramObj.put("city_id", city_id);
        paramObj.put("area_id", area_id);
        paramObj.put("region_id", region_id);
        paramObj.put("cun_id", cun_id);
        paramObj.put("address", address);
        paramObj.put("service_name", service_name);
        paramObj.put("mobile", mobile);
        paramObj.put("age", age);
        paramObj.put("sex", sex);
        paramObj.put("mt", mt);
        // yyzz_photo is put after sn1 to sn3 rather than in argument order. Each value goes under
        // its own named key, so the order of the puts does not change which value lands under
        // which key.
        paramObj.put("sn1", sn1);
        paramObj.put("sn2", sn2);
        paramObj.put("sn3", sn3);
        paramObj.put("yyzz_photo", yyzz_photo);
        paramObj.put("yan", yan);
        String param = JsonMananger.beanToJson(paramObj);
        mMl.loadSubmitData(param, this);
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
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, msg);
    }

    @Override
    public void loadVillageHeadApplyComplete(VillageHeadApplyCodeBean data) {
        // Only the code bean is forwarded; this callback has no message to pass on.
        DialogHelper.getInstance().close();
        mView.loadVillageHeadApplyComplete(data);
    }

    @Override
    public void loadSubmitData(String msg) {
        DialogHelper.getInstance().close();
        // A successful submit gives the view only the message.
        mView.loadSubmitComplete(msg);
    }
}
