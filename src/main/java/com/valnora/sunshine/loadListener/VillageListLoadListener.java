/*
 * Callbacks for village screens: the village list and the village people list share one list bean
 * type, while other villages and my village details each use their own bean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageOtherListBean;

/**
 * The failure callback carries only a message, with no bean.
 */
public interface VillageListLoadListener<T> extends BaseLoadListener {

    // 加载跳转前的列表数据
    void loadSuccessVillageList(VillageListBean loadData, String msg);

    // 加载 村里人列表 数据
    void loadSuccessVillageCharacterList(VillageListBean loadData, String msg);

    // 加载其他村
    void loadSuccessVillageOtherList(VillageOtherListBean loadData, String msg);

    // 加载我的村信息
    void loadSuccessMyVillageDetails(MyVillageDetailsBean loadData, String msg);

    // 加载失败 跳转到村地址
    void loadFailureGotoCunAddrs(String msg);
}
