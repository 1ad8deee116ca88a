/*
 * Bridges a promote-info screen to its model. getInfo wraps the user id in a JSON string and hands
 * it to MyPromoteModelImpl, passing this object as the callback. The model then reports back
 * through the BaseLoadListener methods, and each of them forwards its event to the view. loadType
 * is written before the request so that loadStart can pass it to the view.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyPromoteBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.model.IMyPromoteModel;
import com.valnora.sunshine.model.MyPromoteModelImpl;
import com.valnora.sunshine.view.IMyPromoteView;

public class MyPromoteVM implements BaseLoadListener {

	private static final String TAG = "MyPromoteVM";

	private Context mContext;
	private IMyPromoteModel mMl;
	private IMyPromoteView mView;
	private int loadType;

	public MyPromoteVM(Context context, IMyPromoteView view) {
		this.mContext = context;
		this.mMl = new MyPromoteModelImpl();
		this.mView = view;
	}

	/**
	 * Builds {"user_id": user_id} with fastjson and turns it into a string through JsonMananger
	 * before passing it to the model. Any HttpException from these steps propagates to the caller.
	 */
	public void getInfo(String user_id) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", user_id);
		String result = JsonMananger.beanToJson(obj);
		mMl.getInfoData(result, this);
	}

	@Override
	public void loadSuccess(Object data, final String message) {
		DialogHelper.getInstance().close();
		mView.loadInfoData((MyPromoteBean) data, message);
	}

	@Override
	public void loadFailure(final String message) {
		// Forwards the message unchanged and does not touch DialogHelper.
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
