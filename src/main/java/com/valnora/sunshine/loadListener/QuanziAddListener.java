/*
 * Callbacks for adding a post: the submit result carries only a message, while the upload token
 * and the label lookup each hand back a bean with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.QuanziAddLabelBean;

public interface QuanziAddListener<T> extends BaseLoadListener {

    // 加载提交数据
    void loadSubmitData(String msg);

    // 加载七牛token
    void loadQiNiuTokenComplete(QiNiuBean loadData, String msg);

    // 加载标签
    void loadLabelData(QuanziAddLabelBean label, String msg);
}
