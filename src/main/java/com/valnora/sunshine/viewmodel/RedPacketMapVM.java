/*
 * Backs the red-packet map screen. getMapData sends the user's position and region names, and
 * getRedPacket claims or opens one post's packet. Both serialise a JSONObject with
 * JsonMananger.beanToJson and call the model with this object as the listener. The two success
 * callbacks close the DialogHelper dialog and forward to differently named view methods,
 * loadMapComplete and loadRedPacketComplete.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.RedPacketMapBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.RedPackMapLoadListener;
import com.valnora.sunshine.model.IRedPacketMapModel;
import com.valnora.sunshine.model.RedPacketMapModelImpl;
import com.valnora.sunshine.view.IRedPacketMapView;

public class RedPacketMapVM implements RedPackMapLoadListener {

    private static final String TAG = "RedPacketMapVM";

    private IRedPacketMapModel mModel;
    private IRedPacketMapView mView;
    private Context mContext;

    private int loadType;

    public RedPacketMapVM(Context context, IRedPacketMapView view) {
        this.mContext = context;
        mModel = new RedPacketMapModelImpl();
        this.mView = view;
    }

    //加载数据
    public void getMapData(String userId, String x, String y, String sheng_name, String shi_name, String qu_name, String back_adcode) throws HttpException {
        // Set to 0 for both requests, so the view's loadStart always receives 0.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);
        obj.put("x", x);
        // x and y are passed as strings without parsing, so their format is whatever the caller
        // supplies.
        obj.put("y", y);
        obj.put("sheng_name", sheng_name);
        obj.put("shi_name", shi_name);
        // Province, city and district names are sent as given under sheng_name, shi_name and
        // qu_name.
        obj.put("qu_name", qu_name);
        // The back_adcode argument is sent under the key code_short, not under its own name.
        obj.put("code_short", back_adcode);

        String result = JsonMananger.beanToJson(obj);

        mModel.loadMapData(result, this);
    }

    //加载数据
    public void getRedPacket(String userId, String post_id) throws HttpException {
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);
        // Only user_id and post_id are needed to identify the packet for this request.
        obj.put("post_id", post_id);

        String result = JsonMananger.beanToJson(obj);

        mModel.loadRedPacketData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // Failures skip the dialog close that the success callbacks perform.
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

    @Override
    public void loadSuccessMapData(RedPacketMapBean data, String message) {
        DialogHelper.getInstance().close();
        // Map data is passed to the view's loadMapComplete, whose name differs from this
        // callback's.
        mView.loadMapComplete(data, message);
    }

    @Override
    public void loadSuccessRedPacket(String message) {
        DialogHelper.getInstance().close();
        // The packet result carries only a message, which goes to loadRedPacketComplete after the
        // dialog close.
        mView.loadRedPacketComplete(message);
    }
}
