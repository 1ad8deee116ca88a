/*
 * Connects an aid-disability list screen to its model. Each public request method puts the user id
 * into a fastjson JSONObject, and for the article list also a page value. It serializes the object
 * with JsonMananger.beanToJson and passes the string to AidDisabilityListModelImpl, with this
 * object as the listener. The model reports back through the listener callbacks. On success they
 * close the shared DialogHelper dialog and forward the typed data. Failure messages and load-start
 * events go straight to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.AidDisabilityListLoadListener;
import com.valnora.sunshine.model.AidDisabilityListModelImpl;
import com.valnora.sunshine.model.IAidDisabilityListModel;
import com.valnora.sunshine.view.IAidDisabilityListView;

import java.util.List;

/**
 * 依爱无障碍：广告、分页的文章
 */
public class AidDisabilityListVM implements AidDisabilityListLoadListener {
    private static final String TAG = "AidDisabilityListVM";
    private Context mContext;
    private IAidDisabilityListModel mMl;
    private IAidDisabilityListView mView;
    /**
     * Passed to the view in loadStart. Both request methods set it to 0 before calling the model.
     */
    private int loadType;

    public AidDisabilityListVM(Context context, IAidDisabilityListView view) {
        this.mContext = context;
        mMl = new AidDisabilityListModelImpl();
        this.mView = view;
    }

    /**
     * Requests the advert data. The body holds a single user_id field.
     */
    public void getAdListData(String user_id) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getAdListData(result, this);
    }

    /**
     * Requests one page of articles. pn is sent unchanged, as a string, under the key pn.
     */
    public void getList(String user_id, String pn) throws HttpException {
        loadType = 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", user_id);
        jsonObject.put("pn", pn);
        String result = JsonMananger.beanToJson(jsonObject);
        mMl.getListData(result, this);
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
    public void loadAdListData(AidDisabilityListBean data, String messgae) {
        // Closes the dialog held by the DialogHelper singleton before the view receives the advert
        // bean.
        DialogHelper.getInstance().close();
        mView.loadAdListData(data, messgae);
    }

    @Override
    public void loadListData(List data, String messgae) {
        // The raw List goes to the view unchanged, with no check on its element type.
        DialogHelper.getInstance().close();
        mView.loadListData(data, messgae);
    }
}
