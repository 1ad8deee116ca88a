/*
 * Callbacks for a release form: type options arrive as a bean with a message, and submission
 * reports only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.RememberFeelingReleaseTypeBean;

public interface RememberFeelingsReleaseLoadListener<T> extends BaseLoadListener {
    // 加载类型数据
    void loadTypeData(RememberFeelingReleaseTypeBean loadData, String msg);

    // 加载提交数据
    void loadSubmitData(String msg);
}
