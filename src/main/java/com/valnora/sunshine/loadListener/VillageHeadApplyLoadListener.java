/*
 * Callbacks for an application form: an upload token bean, a submit message and a completion
 * result.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;

public interface VillageHeadApplyLoadListener<T> extends BaseLoadListener {


    // 加载七牛token
    void loadQiNiuToken(QiNiuBean loadData, String msg);


    // 加载 提交数据信息
    void loadSubmitData(String msg);

    /**
     * Unlike the other callbacks here, completion passes only the code bean, with no message
     * string.
     */
    void loadVillageHeadApplyComplete(VillageHeadApplyCodeBean loadData);
}
