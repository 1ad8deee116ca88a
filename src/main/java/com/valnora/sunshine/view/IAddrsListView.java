/*
 * Callbacks for the address list screen: the fetched list, and the server message after adding,
 * setting a default or deleting an address.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.AddrsListBean;

import java.util.List;

public interface IAddrsListView extends IBaseView {
    void loadListData(List<AddrsListBean> list, String msg);

    void loadAddData(String msg);

    void loadDefalutData(String msg);

    void loadDelData(String msg);
}
