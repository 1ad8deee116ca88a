/*
 * Callbacks for the CarListBean list, and for the server messages after an add-number request and
 * a delete request.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.CarListBean;

public interface ICarListView extends IBaseView {
    void loadListData(CarListBean data, String msg);

    void loadAddNumData(String msg);

    void loadDelData(String msg);
}
