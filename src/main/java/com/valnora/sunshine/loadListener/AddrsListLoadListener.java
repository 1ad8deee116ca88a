/*
 * Receives address list results as a List of AddrsListBean; delete and default outcomes arrive
 * only as a message string.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.AddrsListBean;

import java.util.List;

public interface AddrsListLoadListener<T> extends BaseLoadListener {

    void loadListData(List<AddrsListBean> data, String msg);

    void loadDelData(String msg);

    void loadDefalutData(String msg);
}
