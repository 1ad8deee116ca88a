/*
 * Callbacks for a settling-in form: the town and village lists both use the same list bean type,
 * and submission reports only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.SettledInListBean;

public interface SettledInLoadListener<T> extends BaseLoadListener {

    // 加载镇数据
    void loadZhenData(SettledInListBean loadData, String msg);

    // 加载村数据
    void loadCunData(SettledInListBean loadData, String msg);

    // 加载提交数据
    void loadSubmitData(String msg);
}
