/*
 * Supports real-name verification. getQiNiuToken requests an upload token, and submitData sends
 * the user's name and ID number. Each call passes a JSON string to the model, with this object as
 * the listener. Answers come back through loadQiNiuTokenData and loadSubmitData, which close the
 * shared progress dialog and forward to the view. The generic loadSuccess is left empty. Both
 * requests set loadType to 0, the value loadStart reports.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.MineInforMationCertificationLoadListener;
import com.valnora.sunshine.model.IMineInforMationCertificationModel;
import com.valnora.sunshine.model.MineInforMationCertificationModelImpl;
import com.valnora.sunshine.view.IMineInforMationCertificationView;

/**
 * 实名认证：七牛 token、提交姓名和身份证号
 */
public class MineInforMationCertificationVM implements MineInforMationCertificationLoadListener {
    private static final String TAG = "MineInforMationCertificationVM";
    private Context mContext;
    //1.接口定义
    private IMineInforMationCertificationModel mMl;
    //2.界面预留接口
    private IMineInforMationCertificationView mView;

    private int loadType;

    public MineInforMationCertificationVM(Context context, IMineInforMationCertificationView view) {
        this.mContext = context;
        mMl = new MineInforMationCertificationModelImpl();
        this.mView = view;
    }

    /**
     * Sends the user id so the model can request an upload token for this user's verification
     * images.
     */
    public void getQiNiuToken(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getQiNiuTokenData(result, this);
    }

    public void submitData(String user_id, String real_name, String id_number) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("real_name", real_name);
        // real_name and id_number are sent exactly as given. No format or length check is done
        // here.
        jsonObject.put("id_number", id_number);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getSubmitData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
    }

    @Override
    public void loadFailure(String messgae) {
        // Failure messages pass through unchanged, and the progress dialog stays open.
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

    @Override
    public void loadQiNiuTokenData(QiNiuBean data, String msg) {
        DialogHelper.getInstance().close();
        // The token bean is forwarded as a typed QiNiuBean, with no cast.
        mView.loadQiNiuTokenComplete(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        // A submission returns only a message, not the verified identity data.
        DialogHelper.getInstance().close();
        mView.loadSubmitComplete(msg);
    }
}
