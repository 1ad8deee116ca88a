/*
 * Delivers a ConvenientTelListBean for the list and a message-only result for deletion requests.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ConvenientTelListBean;

public interface ConvenientTelListLoadListener<T> extends BaseLoadListener {
    void loadTelListData(ConvenientTelListBean data, String msg);

    void loadDelData(String msg);
}
