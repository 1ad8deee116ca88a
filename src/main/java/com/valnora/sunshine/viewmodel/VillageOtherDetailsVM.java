/*
 * Backs another village's home page: its details and a paged thing list. Each request method puts
 * user_id and cun_id, plus "p" for the list, into a fastjson JSONObject. It serialises that with
 * JsonMananger.beanToJson and hands it, with this listener, to IVillageOtherDetailsModel. The two
 * typed callbacks close the shared DialogHelper dialog and pass only the bean to the view, without
 * msg. Failures go to the view without closing the dialog.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.VillageOtherDetailsLoadListener;
import com.valnora.sunshine.model.IVillageOtherDetailsModel;
import com.valnora.sunshine.model.VillageOtherDetailsModelImpl;
import com.valnora.sunshine.view.IVillageOtherDetailsView;

/**
 * 他村主页：详情和村里事件
 */
public class VillageOtherDetailsVM implements VillageOtherDetailsLoadListener {
    private static final String TAG = "VillageOtherDetailsVM";
    private Context mContext;
    //1.接口定义
    private IVillageOtherDetailsModel mMl;
    //2.界面预留接口
    private IVillageOtherDetailsView mView;

    /**
     * Shared by both requests: each sets it to 0 before calling the model, and loadStart forwards
     * it.
     */
    private int loadType;

    public VillageOtherDetailsVM(Context context, IVillageOtherDetailsView view) {
        this.mContext = context;
        mMl = new VillageOtherDetailsModelImpl();
        this.mView = view;
    }

    /**
     * Unlike the other village screens, the id parameter here is already named cun_id. The page
     * goes under "p".
     */
    public void getVillageThingListData(String user_id, String cun_id, String page) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", cun_id);
        jsonObject.put("p", page);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getVillageThingListData(result, this);
    }

    public void getVillageOtherDetailsData(String user_id, String cun_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", cun_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getVillageOtherDetailsData(result, this);
    }

    /**
     * Empty, so both replies reach the view through the typed callbacks below.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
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

    @Override
    public void loadSuccessVillageOtherDetails(VillageOtherDetailsBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadVillageOtherDetailsComplete(loadData);
    }

    /**
     * The list bean goes to loadVillageOtherListComplete, and the message is not passed on.
     */
    @Override
    public void loadSuccessVillageList(VillageListBean loadData, String msg) {
        DialogHelper.getInstance().close();
        mView.loadVillageOtherListComplete(loadData);
    }
}
