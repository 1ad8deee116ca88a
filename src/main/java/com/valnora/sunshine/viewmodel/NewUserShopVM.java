/*
 * Loads a paged list for a new-user shop screen. getList sends the user id, the page and a fixed
 * hd_type to NewUserShopModelImpl. The success callback casts the result to a raw List for the
 * view, and the other callbacks pass messages straight through.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.INewUserShopModel;
import com.valnora.sunshine.model.NewUserShopModelImpl;
import com.valnora.sunshine.view.INewUserShopView;

import java.util.List;

public class NewUserShopVM implements BaseLoadListener{

	private static final String TAG = "NewUserShopVM";

	private Context mContext;
	private INewUserShopModel mMl;
	private INewUserShopView mView;
	private int loadType;

	public NewUserShopVM(Context context, INewUserShopView view) {
		this.mContext = context;
		this.mMl = new NewUserShopModelImpl();
		this.mView = view;
	}

	/**
	 * The payload has three keys: user_id, pn (the page string as given), and hd_type, which this
	 * method sets to the string "6" on every call.
	 */
	public void getList(String user_id, String pn)
			throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", user_id);
		obj.put("pn", pn);
		obj.put("hd_type", "6");
		String result = JsonMananger.beanToJson(obj);
		mMl.getListData(result, this);
	}


	@Override
	public void loadSuccess(Object data, final String message) {
		DialogHelper.getInstance().close();
		mView.loadListData((List)data, message);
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
