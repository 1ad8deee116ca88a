/*
 * Serves the share-and-earn screen with two requests: share data keyed by yong_id, and a paged
 * list keyed by id. Each serialises its parameters into a JSON request and calls the model with
 * this object as the listener. The share and list callbacks close the DialogHelper dialog, then
 * pass the ShareBean or list bean to the view. Start and failure notices go straight through.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ShareBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.RedPacketShareEarnListLoadListener;
import com.valnora.sunshine.model.IRedPacketShareEarnListModel;
import com.valnora.sunshine.model.RedPacketShareEarnListModelImpl;
import com.valnora.sunshine.view.IRedPacketShareEarnListView;

public class RedPacketShareEarnListVM implements RedPacketShareEarnListLoadListener {

    private static final String TAG = "RedPacketShareEarnListVM";

    private IRedPacketShareEarnListModel mModel;
    private IRedPacketShareEarnListView mView;
    private Context mContext;

    private int loadType;

    public RedPacketShareEarnListVM(Context context, IRedPacketShareEarnListView view) {
        this.mContext = context;
        mModel = new RedPacketShareEarnListModelImpl();
        this.mView = view;
    }

    //加载数据
    public void getShareData(String userId, String yong_id) throws HttpException {
        // Both requests store 0, so loadStart reports the same value whichever request began.
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);
        // yong_id is forwarded exactly as the caller supplies it, alongside user_id.
        obj.put("yong_id", yong_id);

        String result = JsonMananger.beanToJson(obj);

        mModel.loadShareData(result, this);
    }

    //加载数据
    public void getListData(String userId, String id, String page) throws HttpException {
        loadType = 0;

        JSONObject obj = new JSONObject();
        obj.put("user_id", userId);
        obj.put("id", id);
        // The page argument is sent under the key p; for example getListData("5", "8", "3") sends
        // user_id 5, id 8 and p 3.
        obj.put("p", page);

        String result = JsonMananger.beanToJson(obj);

        mModel.loadListData(result, this);
    }

    @Override
    public void loadSuccess(Object data, String message) {

    }

    @Override
    public void loadFailure(String message) {
        // No dialog close on failure, unlike the two data callbacks.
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
    public void loadShareData(ShareBean data, String message) {
        DialogHelper.getInstance().close();
        // The share bean reaches the view only after the dialog close has run.
        mView.loadShareData(data, message);
    }

    @Override
    public void loadListData(RedPacketShareEarnListListBean data, String message) {
        DialogHelper.getInstance().close();
        // The list page is delivered after the same dialog close as the share data.
        mView.loadListData(data, message);
    }
}
