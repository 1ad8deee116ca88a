/*
 * Callback contract for a message list screen: list data and one message's details, each with the
 * server message, beside the BaseLoadListener callbacks.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;

public interface ApplicantEntityMsgListLoadListener<T> extends BaseLoadListener {
    void loadListData(ApplicantEntityMsgListBean data, String msg);

    void loadReadData(ApplicantEntityMsgDetailsBean data, String msg);
}
