package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.MineInforMationBean;

/**
 * loadWxLogin passes the WeChat union id, openid and access token; it and loadMyInfo are the only
 * callbacks here without a message.
 */
public interface LoginLoadListener<T> extends BaseLoadListener {

    void loadCodeFailure(String msg);

    void loadSuccessGuide(GuideBean data, String msg);

    void loadWxLogin(String union_id,String openid,String access_token);

    void loadMyInfo(MineInforMationBean data);
}
