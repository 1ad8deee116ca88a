/*
 * A single callback delivering the caring people list bean and the server message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.CaringPeopleListBean;

public interface ICaringPeopleListView extends IBaseView {

    void loadListData(CaringPeopleListBean listBean, String msg);
}
