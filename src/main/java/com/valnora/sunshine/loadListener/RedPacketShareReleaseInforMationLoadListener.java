/*
 * Callbacks for releasing shared information: the business card bean and the upload token bean
 * arrive through separate methods, each paired with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;

public interface RedPacketShareReleaseInforMationLoadListener<T> extends BaseLoadListener {

    // 加载资讯分享 名片信息
    void loadSuccessUserBusinessCard(UserBusinessCardBean loadData, String msg);

    // 加载七牛云Token
    void loadQiNiuToken(QiNiuBean loadData, String msg);
}
