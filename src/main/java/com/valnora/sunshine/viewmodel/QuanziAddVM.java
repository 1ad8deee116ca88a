/*
 * Drives the screen for adding a circle post through three requests: a QiNiu token, the label list
 * and the final submission. Each request fills a JSONObject, serialises it with
 * JsonMananger.beanToJson and calls the model with this object as the listener. Each of the three
 * data callbacks closes the DialogHelper dialog and then forwards its result to the view. Start
 * and failure callbacks reach the view unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.QuanziAddLabelBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.QuanziAddListener;
import com.valnora.sunshine.model.IQuanziAddModel;
import com.valnora.sunshine.model.QuanziAddModelImpl;
import com.valnora.sunshine.view.IQuanziAddView;

public class QuanziAddVM implements QuanziAddListener {

    private static final String TAG = "QuanziAddVM";

    private IQuanziAddModel mMl;
    private IQuanziAddView mView;
    private Context mContext;

    private int loadType;

    public QuanziAddVM(Context context, IQuanziAddView view) {
        this.mContext = context;
        mMl = new QuanziAddModelImpl();
        this.mView = view;
    }

    /**
     * Needs no parameters: it serialises an object with no fields and asks the model for the
     * token.
     */
    public void getQiNiuToken() throws HttpException {
        loadType = 0;

        JSONObject obj = new JSONObject();

        String result = JsonMananger.beanToJson(obj);

        mMl.getQiNiuTokenData(result, this);
    }

    /**
     * Sends user_id so the model can fetch the label list, which returns through loadLabelData.
     */
    public void getLable(String user_id) throws HttpException {
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);

        String result = JsonMananger.beanToJson(obj);

        mMl.getLabelListData(result, this);
    }

    public void submitData(String user_id, String cate_id, String details, String photo) throws HttpException {
        // All three requests set loadType to 0, so the view cannot tell them apart from loadStart.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        obj.put("cate_id", cate_id);
        obj.put("details", details);
        // photo is sent as a single string as given; nothing here builds or checks it. cate_id and
        // details likewise pass through unchanged.
        obj.put("photo", photo);

        String result = JsonMananger.beanToJson(obj);

        mMl.getSubmitData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // Failure callbacks go to the view without closing the dialog.
        mView.loadFailure(message);
    }

    @Override
    public void loadFailureDialog(String message) {
        mView.loadFailureDialog(message);
    }

    @Override
    public void loadStart() {
        mView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {

    }

    /**
     * The parameter is spelled messgae and is passed through unchanged as the message for the
     * view.
     */
    @Override
    public void loadQiNiuTokenComplete(QiNiuBean data, String messgae) {
        DialogHelper.getInstance().close();
        mView.loadQiNiuTokenComplete(data, messgae);
    }

    @Override
    public void loadSubmitData(String message) {
        // Submission reports only a message, with no bean, after the dialog close.
        DialogHelper.getInstance().close();
        mView.loadSubmitData(message);
    }

    @Override
    public void loadLabelData(QuanziAddLabelBean data, String message) {
        // Labels from getLable arrive here and are handed to the view after the dialog close.
        DialogHelper.getInstance().close();
        mView.loadLabelData(data, message);
    }
}
