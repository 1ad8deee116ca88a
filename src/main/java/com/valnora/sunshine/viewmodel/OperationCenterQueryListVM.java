/*
 * Queries operation centers for a city. getList sends the user id and city id to
 * OperationCenterQueryListModelImpl, and the success callback casts the result to
 * OperationCenterQueryListBean for the view. Start, failure and failure-dialog events pass through
 * unchanged.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.OperationCenterQueryListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IOperationCenterQueryListModel;
import com.valnora.sunshine.model.OperationCenterQueryListModelImpl;
import com.valnora.sunshine.view.IOperationCenterQueryListView;

public class OperationCenterQueryListVM implements BaseLoadListener {

	private static final String TAG = "OperationCenterQueryListVM";

	private Context mContext;
	private IOperationCenterQueryListModel mMl;
	private IOperationCenterQueryListView mView;
	private int loadType;

	public OperationCenterQueryListVM(Context context, IOperationCenterQueryListView view) {
		this.mContext = context;
		this.mMl = new OperationCenterQueryListModelImpl();
		this.mView = view;
	}

	/**
	 * Payload is {"user_id", "city_id"}, with both values exactly as the caller passes them;
	 * loadType is set to 0 first.
	 */
	public void getList(String user_id, String city_id) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", user_id);
		obj.put("city_id", city_id);
		String result = JsonMananger.beanToJson(obj);
		mMl.getListData(result, this);
	}

	@Override
	public void loadSuccess(Object data, final String message) {
		DialogHelper.getInstance().close();
		mView.loadListData((OperationCenterQueryListBean) data, message);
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
