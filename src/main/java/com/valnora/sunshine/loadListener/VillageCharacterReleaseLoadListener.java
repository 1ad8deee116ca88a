/*
 * Callbacks for a release form: the upload token arrives as a bean with a message, and submission
 * reports only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;

public interface VillageCharacterReleaseLoadListener<T> extends BaseLoadListener {

    // 加载七牛云Token
    void loadQiNiuToken(QiNiuBean loadData, String msg);

    // 加载提交数据信息
    void loadSubmitData(String msg);
}
