package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.MineInforMationBean;

/**
 * loadWxLogin passes two strings besides the message; loadMyInfo is the only callback here without
 * a message.
 */
public interface LoginLoadListener<T> extends BaseLoadListener {

    void loadCodeFailure(String msg);

    void loadSuccessGuide(GuideBean data, String msg);

    void loadWxLogin(String data,String info,String msg);

    void loadMyInfo(MineInforMationBean data);
}
