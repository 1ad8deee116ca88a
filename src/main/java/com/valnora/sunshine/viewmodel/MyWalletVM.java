/*
 * Fetches wallet data for one user. getMyWallet serialises the user id and hands it to
 * MyWalletModelImpl, passing this object as a BaseLoadListener typed to MyWalletBean. The model's
 * callbacks are relayed to the view, and loadStart reports the loadType set before the request.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyWalletBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IMyWalletModel;
import com.valnora.sunshine.model.MyWalletModelImpl;
import com.valnora.sunshine.view.IMyWalletView;

public class MyWalletVM implements BaseLoadListener<MyWalletBean> {

	private static final String TAG = "MyWalletVM";

	private Context mContext;
	private IMyWalletModel mModel;
	private IMyWalletView mView;
	private int loadType;

	public MyWalletVM(Context context, IMyWalletView view) {
		this.mContext = context;
		this.mModel = new MyWalletModelImpl();
		this.mView = view;
	}

	/**
	 * Builds {"user_id"}, sets loadType to 0, and lets any HttpException reach the caller.
	 */
	public void getMyWallet(String userId) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		String result = JsonMananger.beanToJson(obj);
		mModel.loadMyWalletData(result, this);
	}

	@Override
	public void loadSuccess(MyWalletBean data, final String message) {
		mView.loadComplete(message);
		mView.loadMyWalletComplete(data, message);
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
}
