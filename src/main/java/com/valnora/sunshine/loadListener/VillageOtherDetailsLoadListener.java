/*
 * Callbacks for another village's detail screen: the details bean and the village list bean arrive
 * through separate methods, each with a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;

public interface VillageOtherDetailsLoadListener<T> extends BaseLoadListener {

    // 加载 其他村 列表信息
    void loadSuccessVillageOtherDetails(VillageOtherDetailsBean loadData, String msg);

    // 加载跳转前的列表数据
    void loadSuccessVillageList(VillageListBean loadData, String msg);
}
