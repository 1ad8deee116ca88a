/*
 * Declares two callbacks, each with a msg; the second delivers its data as a raw String rather
 * than a bean.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.OrderDetailsBean;

public interface IOrderDetailsView extends IBaseView {
    void loadInfoData(OrderDetailsBean detailsBean, String msg);

    void loadInfoWuliuData(String data, String msg);
}
