/*
 * Two void calls over LocalMerchantsApplyCategoryListLoadListener, and both deliver
 * LocalMerchantsApplyCategoryTypeBean. The left and right lists therefore share one result shape,
 * and unlike most models here the listener parameters are not final.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.LocalMerchantsApplyCategoryTypeBean;
import com.valnora.sunshine.loadListener.LocalMerchantsApplyCategoryListLoadListener;

public interface ILocalMerchantsApplyCategoryListModel {

    void getLeftListData(String params, LocalMerchantsApplyCategoryListLoadListener<LocalMerchantsApplyCategoryTypeBean> lmcListLoadListener);

    void getRightListData(String params, LocalMerchantsApplyCategoryListLoadListener<LocalMerchantsApplyCategoryTypeBean> lmcListLoadListener);
}
