/*
 * Drives a red-packet screen with three requests: user info, an incoming list and an outgoing
 * list. Each request is sent to MyRedPacketModelImpl with this object as a
 * MyRedPacketLoadListener. The three typed callbacks close the shared DialogHelper dialog and pass
 * their bean to a matching view method, while the generic loadSuccess passes on only a message.
 * Every request method sets loadType to 0 first, so loadStart reports 0 to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.MyRedPacketLoadListener;
import com.valnora.sunshine.model.IMyRedPacketModel;
import com.valnora.sunshine.model.MyRedPacketModelImpl;
import com.valnora.sunshine.view.IMyRedPacketView;

public class MyRedPacketVM implements MyRedPacketLoadListener{

	private static final String TAG = "MyRedPacketVM";

	private Context mContext;
	private IMyRedPacketModel mModel;
	private IMyRedPacketView mView;
	private int loadType;

	public MyRedPacketVM(Context context, IMyRedPacketView view) {
		this.mContext = context;
		this.mModel = new MyRedPacketModelImpl();
		this.mView = view;
	}

	/**
	 * Sends {"user_id"} to the model's loadUserData.
	 */
	public void getUserInfoData(String userId) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		String result = JsonMananger.beanToJson(obj);
		mModel.loadUserData(result, this);
	}

	/**
	 * Sends {"user_id", "p"}, where p is the page exactly as the caller passes it, to the model's
	 * loadInData.
	 */
	public void getInListData(String userId, String page) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		obj.put("p", page);
		String result = JsonMananger.beanToJson(obj);
		mModel.loadInData(result, this);
	}

	/**
	 * Sends the same payload as getInListData, but to the model's loadOutData.
	 */
	public void getOutListData(String userId, String page) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		obj.put("p", page);
		String result = JsonMananger.beanToJson(obj);
		mModel.loadOutData(result, this);
	}

	@Override
	public void loadSuccess(Object data, final String message) {
		mView.loadComplete(message);
	}

	@Override
	public void loadFailure(final String message) {
		mView.loadFailure(message);
	}

	@Override
	public void loadFailureDialog(final String message) {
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
	public void loadUserData(MyRedPacketInfoBean bean, String message) {
		DialogHelper.getInstance().close();
		mView.loadUserInfoComplete(bean, message);
	}

	@Override
	public void loadInData(MyRedPackInListBean bean, String message) {
		DialogHelper.getInstance().close();
		mView.loadInComplete(bean, message);
	}

	@Override
	public void loadOutData(MyRedPackOutListBean bean, String message) {
		DialogHelper.getInstance().close();
		mView.loadOutComplete(bean, message);
	}
}
