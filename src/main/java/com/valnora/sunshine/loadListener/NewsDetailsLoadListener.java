/*
 * loadZan and loadSubmitPing report by message alone; only loadSuccessNewsDetails carries a bean,
 * a NewsDetailsBean.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.NewsDetailsBean;

public interface NewsDetailsLoadListener<T> extends BaseLoadListener {
    void loadZan( String msg);

    void loadSubmitPing( String msg);

     void loadSuccessNewsDetails(NewsDetailsBean data, String msg);
}
