/*
 * Callback that hands back the loaded profit details bean with a message, on top of the base
 * listener's callbacks.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;

public interface PreferredStoreProfitDetailsLoadListener<T> extends BaseLoadListener {

    // 加载收益明细数据
    void loadInfoData(PreferredStoreProfitDetailsBean loadData, String msg);
}
