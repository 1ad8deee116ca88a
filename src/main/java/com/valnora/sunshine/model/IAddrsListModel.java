/*
 * Declares five address-list operations, each returning void and handing its outcome to a listener
 * argument, so callers get results only through the listener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.loadListener.AddrsListLoadListener;

import java.util.List;

public interface IAddrsListModel {

    /**
     * Only this method and getAddressDefaultData type their listener; the add, default and delete
     * calls take a raw AddrsListLoadListener, so their payload type is unchecked.
     */
    void getListData(String params, final AddrsListLoadListener<List<AddrsListBean>> addrsListLoadListener);

    void getAddData(String params, final AddrsListLoadListener addrsListLoadListener);

    void getDefalutData(String params, final AddrsListLoadListener addrsListLoadListener);

    void getDelData(String params, final AddrsListLoadListener addrsListLoadListener);

    void getAddressDefaultData(String params, final BaseLoadListener<AddressDefaultBean> loadListener);
}
