/*
 * Declares one callback that passes a PreferredStoreProfitDetailsBean and a String msg to the
 * implementing view.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;

public interface IPreferredStroeProfitDetailsView  extends IBaseView {

    void loadInfoData(PreferredStoreProfitDetailsBean detailsBean, String msg);
}
