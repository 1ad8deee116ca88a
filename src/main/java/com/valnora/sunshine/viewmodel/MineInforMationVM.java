/*
 * Backs the profile page with five request methods. They load the profile, order counts, village
 * station and upload token, and submit a profile update. Each one serializes a JSON object and
 * passes it to the model, with this object as the listener. Each has a matching typed callback
 * that closes the dialog from DialogHelper.getInstance() and forwards to the view. loadSuccess is
 * empty. All five share one loadType field, set to 0 before each call, which loadStart reports.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.MineInforMationLoadListener;
import com.valnora.sunshine.model.IMineInforMationModel;
import com.valnora.sunshine.model.MineInforMationModelImpl;
import com.valnora.sunshine.view.IMineInforMationView;

/**
 * 我的信息：资料、订单数量、村站、七牛 token、修改资料
 */
public class MineInforMationVM implements MineInforMationLoadListener {
    private static final String TAG = "MineInforMationVM";
    private Context mContext;
    //1.接口定义
    private IMineInforMationModel mMl;
    //2.界面预留接口
    private IMineInforMationView mView;

    /**
     * One field shared by every request. Each method overwrites it with 0 before calling the
     * model.
     */
    private int loadType;

    public MineInforMationVM(Context context, IMineInforMationView view) {
        this.mContext = context;
        mMl = new MineInforMationModelImpl();
        this.mView = view;
    }

    public void getMineInforMationData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.loadMineInforMationData(result, this);
    }

    public void getOrderCountData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getOrderCount(result, this);
    }

    /**
     * cun_id is sent alongside user_id, which every request in this class includes.
     */
    public void getCunStationData(String user_id, String cun_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", cun_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getCunStation(result, this);
    }

    public void getQiNiuToken(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getQiNiuTokenData(result, this);
    }

    /**
     * nickname, sex and face are sent together in one update request, each string exactly as
     * given.
     */
    public void submitData(String user_id, String nickname, String sex, String face) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("nickname", nickname);
        jsonObject.put("sex", sex);
        jsonObject.put("face", face);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getSubmitData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String messgae) {
    }

    @Override
    public void loadFailure(String messgae) {
        // Failure messages pass through unchanged, and the progress dialog is left open.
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
    public void loadMineInforMationData(MineInforMationBean data, String msg) {
        // Any typed callback closes the single dialog from DialogHelper.getInstance(), whichever
        // of the five requests it answers.
        DialogHelper.getInstance().close();
        mView.loadMineInforMationComplete(data, msg);
    }

    @Override
    public void loadCunStationComplete(CunStationBean data, String msg) {
        DialogHelper.getInstance().close();
        // The station bean goes to the view method of the same name unchanged.
        mView.loadCunStationComplete(data, msg);
    }

    @Override
    public void loadOrderCountComplete(OrderCountBean data, String msg) {
        DialogHelper.getInstance().close();
        // The order-count bean is forwarded as is. The view reads the individual counts from it.
        mView.loadOrderCountComplete(data, msg);
    }

    @Override
    public void loadSubmitData(String msg) {
        DialogHelper.getInstance().close();
        // A submit returns only a message, not the updated profile. This class does not reload the
        // profile afterwards.
        mView.loadSubmitComplete(msg);
    }

    @Override
    public void loadQiNiuTokenData(QiNiuBean data, String msg) {
        DialogHelper.getInstance().close();
        // The token is passed to the view as a typed QiNiuBean.
        mView.loadQiNiuTokenComplete(data, msg);
    }
}
