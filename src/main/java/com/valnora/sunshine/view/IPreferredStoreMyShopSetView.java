/*
 * Declares a callback for a QiNiuBean with a String msg, and one for a plain String submit result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;

public interface IPreferredStoreMyShopSetView extends IBaseView {

    void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg);
    void loadSubmitData(String result);
}
