/*
 * Two void calls over ConvenientTelListLoadListener. getTelListData yields a
 * ConvenientTelListBean, and getDelData's raw listener declares no result type.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.ConvenientTelListBean;
import com.valnora.sunshine.loadListener.ConvenientTelListLoadListener;

public interface IConvenientTelListModel {

    void getTelListData(String params, final ConvenientTelListLoadListener<ConvenientTelListBean> convenientTelListLoadListener);

    void getDelData(String params, final ConvenientTelListLoadListener convenientTelListLoadListener);
}
