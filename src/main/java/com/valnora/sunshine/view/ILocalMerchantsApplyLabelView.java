/*
 * Declares one callback delivering a LocalMerchantsApplyLabelListBean and a String msg to the
 * view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.LocalMerchantsApplyLabelListBean;

public interface ILocalMerchantsApplyLabelView extends IBaseView {

    void loadLabelComplete(LocalMerchantsApplyLabelListBean labelListBean, String msg);
}
