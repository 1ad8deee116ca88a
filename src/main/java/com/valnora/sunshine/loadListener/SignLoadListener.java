/*
 * Callbacks for sign-in: the sign-in info bean and the signed-in result bean come back through
 * separate methods, each with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignedBean;

public interface SignLoadListener<T> extends BaseLoadListener {

    // 加载签到信息数据
    void loadInfoData(SignBean loadData, String msg);


    // 加载签到数据
    void loadSignedData(SignedBean loadData, String msg);
}
