/*
 * Gathers the results of a Fudou order screen: default address, pay ways, the added order, order
 * payment, and pay password state.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.FudouGoodsNewOrderAddData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;

public interface FudouGoodsNewOrderLoadListener<T> extends BaseLoadListener {

    void loadAddressDefaultData(AddressDefaultBean data, String msg);

    void loadPayWayData(PayWayBean data, String msg);

    void loadAddOrderData(FudouGoodsNewOrderAddData data, String msg);

    /**
     * loadPayPsw and loadCheckPayPsw report through a boolean sta and a message rather than a
     * bean.
     */
    void loadPayPsw(boolean sta, String msg);

    void loadPayOrderData(ReleaseInforMationPayBean data, String msg);

    void loadCheckPayPsw(boolean sta, String msg);

    void loadPayOrderFudouData(String msg);

}
