/*
 * Submits a cun_intro text together with a user id and a cun_id: submitData packs them into a JSON
 * object, serializes it and passes it with this listener to a CunIntroductionEditModelImpl. On
 * success it closes the shared DialogHelper dialog and gives the ICunIntroductionView only the
 * message, dropping any returned data. Failures and the start signal are forwarded unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.CunIntroductionEditModelImpl;
import com.valnora.sunshine.model.ICunIntroductionEditModel;
import com.valnora.sunshine.view.ICunIntroductionView;

/**
 * 乡村简介：修改
 */
public class CunIntroductionVM implements BaseLoadListener {
    private static final String TAG = "CunIntroductionVM";
    private Context mContext;
    //1.接口定义
    private ICunIntroductionEditModel mMl;
    //2.界面预留接口
    private ICunIntroductionView mView;

    /**
     * Only ever 0, as submitData is its sole writer.
     */
    private int loadType;

    public CunIntroductionVM(Context context, ICunIntroductionView view) {
        this.mContext = context;
        mMl = new CunIntroductionEditModelImpl();
        this.mView = view;
    }

    /**
     * s_id is sent under the key cun_id, so submitData("3", "8", text) sends user_id 3, cun_id 8
     * and cun_intro text.
     */
    public void submitData(String user_id, String s_id, String cun_intro) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        jsonObject.put("cun_intro", cun_intro);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadEditData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadEditComplete(messgae);
    }

    @Override
    public void loadFailure(String messgae) {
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

    @Override
    public void loadComplete() {

    }
}
