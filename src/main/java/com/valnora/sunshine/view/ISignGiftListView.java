/*
 * Declares one callback that passes a SignGiftListBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.SignGiftListBean;

public interface ISignGiftListView extends IBaseView {

    void loadListData(SignGiftListBean listBean, String msg);
}
