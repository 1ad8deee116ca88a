/*
 * Loads two levels of shop categories. getListData fetches the first list for a user, and
 * getList2Data fetches a second list for one cate_id. Both go through OptShopClassifyModelImpl
 * with this object as the OptShopClassifyLoadListener. Results come back through loadListData and
 * loadList2Data, each of which closes the shared dialog and forwards its bean and message to the
 * view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.OptShopClassifyLoadListener;
import com.valnora.sunshine.model.IOptShopClassifyModel;
import com.valnora.sunshine.model.OptShopClassifyModelImpl;
import com.valnora.sunshine.view.IOptShopClassifyView;

public class OptShopClassifyVM implements OptShopClassifyLoadListener{

	private static final String TAG = "OptShopClassifyVM";

	private Context mContext;
	private IOptShopClassifyModel mMl;
	private IOptShopClassifyView mView;
	private int loadType;

	public OptShopClassifyVM(Context context, IOptShopClassifyView view) {
		this.mContext = context;
		this.mMl = new OptShopClassifyModelImpl();
		this.mView = view;
	}

	/**
	 * Sends only user_id, to the model's getListData.
	 */
	public void getListData(String userId) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		String result = JsonMananger.beanToJson(obj);
		mMl.getListData(result, this);
	}

	/**
	 * Adds cate_id, passed through as a string, and sends the payload to the model's getList2Data.
	 */
	public void getList2Data(String userId, String cate_id) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		obj.put("cate_id", cate_id);
		String result = JsonMananger.beanToJson(obj);
		mMl.getList2Data(result, this);
	}

	@Override
	public void loadSuccess(Object data, final String message) {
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
	public void loadListData(OptShopClassifyListBean mBean, String message) {
		DialogHelper.getInstance().close();
		mView.loadListData(mBean, message);
	}

	@Override
	public void loadList2Data(OptShopClassify2ListBean mBean, String message) {
		DialogHelper.getInstance().close();
		mView.loadList2Data(mBean, message);
	}
}
