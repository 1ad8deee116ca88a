/*
 * Submits an operation-center application form. submitData packs nine string fields into one JSON
 * object and sends it to OperationCenterApplyModelImpl, which reports back through
 * BaseLoadListener. The view is a plain IBaseView, so success reaches it only as a message, never
 * as a bean.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IOperationCenterApplyModel;
import com.valnora.sunshine.model.OperationCenterApplyModelImpl;

public class OperationCenterApplyVM implements BaseLoadListener {

	private static final String TAG = "OperationCenterApplyVM";

	private Context mContext;
	private IOperationCenterApplyModel mMl;
	private IBaseView mView;
	private int loadType;

	public OperationCenterApplyVM(Context context, IBaseView view) {
		this.mContext = context;
		this.mMl = new OperationCenterApplyModelImpl();
		this.mView = view;
	}

	/**
	 * Each parameter is stored under a key with the same name, including provice_id and paddlist
	 * as spelled. Renaming a parameter's key changes the payload the model receives. loadType is
	 * set to 0 before the request.
	 */
	public void submitData(String user_id, String provice_id, String city_id, String area_id, String paddlist,
			String name, String phone, String wx_num, String intro) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", user_id);
		obj.put("provice_id", provice_id);
		obj.put("city_id", city_id);
		obj.put("area_id", area_id);
		obj.put("paddlist", paddlist);
		obj.put("name", name);
		obj.put("phone", phone);
		obj.put("wx_num", wx_num);
		obj.put("intro", intro);
		String result = JsonMananger.beanToJson(obj);
		mMl.submitData(result, this);
	}

	@Override
	public void loadSuccess(Object data, final String message) {
		DialogHelper.getInstance().close();
		mView.loadComplete(message);
	}

	@Override
	public void loadFailure(final String message) {
		// Failure messages go straight to the view without touching DialogHelper.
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
