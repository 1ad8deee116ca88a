/*
 * Loads a list for one user: getList wraps the user id in a JSON object, serializes it and passes
 * it to a CaringPeopleListModelImpl with this object as the listener. On success the shared
 * DialogHelper dialog is closed and the data goes to the ICaringPeopleListView as a
 * CaringPeopleListBean. Failure messages and the start signal are passed straight through, and
 * loadComplete does nothing.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.CaringPeopleListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.CaringPeopleListModelImpl;
import com.valnora.sunshine.model.ICaringPeopleListModel;
import com.valnora.sunshine.view.ICaringPeopleListView;

public class CaringPeopleListVM implements BaseLoadListener {
    private static final String TAG = "CaringPeopleListVM";
    private Context mContext;
    //1.接口定义
    private ICaringPeopleListModel mMl;
    //2.界面预留接口
    private ICaringPeopleListView mView;

    /**
     * Always 0, since getList, its only writer, assigns 0 before calling the model.
     */
    private int loadType;

    public CaringPeopleListVM(Context context, ICaringPeopleListView view) {
        this.mContext = context;
        mMl = new CaringPeopleListModelImpl();
        this.mView = view;
    }

    public void getList(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getList(result, this);
    }

    /**
     * data must be a CaringPeopleListBean or null, because the cast fails for any other type.
     */
    @Override
    public void loadSuccess(Object data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadListData((CaringPeopleListBean) data, messgae);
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
