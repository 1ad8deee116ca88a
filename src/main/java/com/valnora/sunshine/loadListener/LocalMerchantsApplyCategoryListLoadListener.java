/*
 * Left and right lists both arrive as LocalMerchantsApplyCategoryTypeBean; the separate callbacks
 * tell the implementer which side a result belongs to.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.LocalMerchantsApplyCategoryTypeBean;

public interface LocalMerchantsApplyCategoryListLoadListener<T> extends BaseLoadListener {
    void loadLeftListData(LocalMerchantsApplyCategoryTypeBean data, String msg);

    void loadRightListData(LocalMerchantsApplyCategoryTypeBean data,String msg);
}
