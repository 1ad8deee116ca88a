/*
 * Backs a shop search screen. One request loads the search history, and three goods-list requests
 * send different key sets to the same model method, loadHomePageGoodsListData. Every request sets
 * loadType to 0 and passes this object as an OptShopSearchHistoryLoadListener. The callbacks
 * loadOptShopHistory and loadSuccessGoodsList each close the shared dialog before calling their
 * own view method.
 */
package com.valnora.sunshine.viewmodel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.http.JsonMananger;
import com.valnora.sunshine.loadListener.OptShopSearchHistoryLoadListener;
import com.valnora.sunshine.model.IOptShopHistoryModel;
import com.valnora.sunshine.model.OptShopHistoryModelImpl;
import com.valnora.sunshine.view.IOptShopSearchHistoryView;

import java.util.List;

public class OptShopHistoryVM implements OptShopSearchHistoryLoadListener{

	private static final String TAG = "OptShopHistoryVM";

	private Context mContext;
	private IOptShopHistoryModel mMl;
	private IOptShopSearchHistoryView mView;
	private int loadType;

	public OptShopHistoryVM(Context context, IOptShopSearchHistoryView view) {
		this.mContext = context;
		this.mMl = new OptShopHistoryModelImpl();
		this.mView = view;
	}

	/**
	 * Sends only user_id to the model's getHistoryListData.
	 */
	public void getListData(String userId) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		String result = JsonMananger.beanToJson(obj);
		mMl.getHistoryListData(result, this);
	}

	/**
	 * Category variant: sends user_id, pn, cate_id, order, da and xiao, but no keyword.
	 */
	public void getHomePageGoodsCateIdListData(String userId,
											   String pn, String cate_id,
											   String order, String da, String xiao) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		obj.put("pn", pn);
		obj.put("cate_id", cate_id);
		obj.put("order", order);
		obj.put("da", da);
		obj.put("xiao", xiao);
		String result = JsonMananger.beanToJson(obj);
		mMl.loadHomePageGoodsListData(result, this);
	}

	/**
	 * Keyword-only variant with three keys; order, da and xiao are left out of the payload.
	 */
	public void getHomePageGoodsListData(String userId,
			String pn, String keyword) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		obj.put("pn", pn);
		obj.put("keyword", keyword);
		String result = JsonMananger.beanToJson(obj);
		mMl.loadHomePageGoodsListData(result, this);
	}

	/**
	 * Keyword variant that also carries order, da and xiao. The three goods requests differ only
	 * in which keys they put into the payload for the shared model call.
	 */
	public void getHomePageGoodsListData(String userId, String pn, String order, String da, String xiao, String keyword) throws HttpException {
		loadType = 0;
		JSONObject obj = new JSONObject();
		obj.put("user_id", userId);
		obj.put("pn", pn);
		obj.put("order", order);
		obj.put("da", da);
		obj.put("xiao", xiao);
		obj.put("keyword", keyword);
		String result = JsonMananger.beanToJson(obj);
		mMl.loadHomePageGoodsListData(result, this);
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
	public void loadSuccessGoodsList(List data, String message) {
		DialogHelper.getInstance().close();
		mView.loadSuccessGoodsListComplete(data, message);
	}

	@Override
	public void loadOptShopHistory(OptSearchHistoryListBean mBean, String message) {
		DialogHelper.getInstance().close();
		mView.loadHistoryListData(mBean, message);
	}
}
