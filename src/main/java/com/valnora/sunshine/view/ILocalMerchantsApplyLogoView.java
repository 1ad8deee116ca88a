/*
 * Declares one callback that passes a QiNiuBean and a String msg to the view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;

public interface ILocalMerchantsApplyLogoView extends IBaseView {

    void loadQiNiuTokenComplete(QiNiuBean qiNiuBean, String msg);
}
