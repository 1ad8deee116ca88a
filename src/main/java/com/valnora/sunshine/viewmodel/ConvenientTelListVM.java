/*
 * Backs a phone-list screen with list and delete actions. Each action builds a JSON object,
 * serializes it through JsonMananger and hands it to a ConvenientTelListModelImpl, naming this
 * object as the listener. The model's answers come back through typed callbacks, which close the
 * shared DialogHelper dialog and forward to the view's loadTelListComplete or loadDelComplete.
 * Failures and the start signal pass straight through, while loadSuccess and loadComplete do
 * nothing.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.ConvenientTelListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.ConvenientTelListLoadListener;
import com.valnora.sunshine.model.ConvenientTelListModelImpl;
import com.valnora.sunshine.model.IConvenientTelListModel;
import com.valnora.sunshine.view.IConvenientTelListView;

/**
 * 便民电话：列表和删除
 */
public class ConvenientTelListVM implements ConvenientTelListLoadListener {
    private static final String TAG = "ConvenientTelListVM";
    private Context mContext;
    //1.接口定义
    private IConvenientTelListModel mMl;
    //2.界面预留接口
    private IConvenientTelListView mView;

    /**
     * Only ever 0, since both request methods assign 0 and nothing else writes it.
     */
    private int loadType;

    public ConvenientTelListVM(Context context, IConvenientTelListView view) {
        this.mContext = context;
        mMl = new ConvenientTelListModelImpl();
        this.mView = view;
    }

    /**
     * The s_id argument is sent under the key cun_id, so getTelListData("5", "9") sends user_id 5
     * and cun_id 9.
     */
    public void getTelListData(String user_id, String s_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("cun_id", s_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getTelListData(result, this);
    }

    public void getDelData(String user_id, String id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        // The id argument goes under the bare key id, not a prefixed key like cun_id.
        jsonObject.put("id", id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getDelData(result, this);
    }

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
    public void loadTelListData(ConvenientTelListBean data, String msg) {
        DialogHelper.getInstance().close();
        mView.loadTelListComplete(data, msg);
    }

    @Override
    public void loadDelData(String msg) {
        DialogHelper.getInstance().close();
        mView.loadDelComplete(msg);
    }
}
