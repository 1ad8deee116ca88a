/*
 * Callbacks for the order screen, one per request: order info, the default address, the
 * GoodsNewOrderYunData, the payment methods, the created order, the created group-buying order,
 * and the payment data. Each passes its bean with the server message, so the screen can tell which
 * step finished.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;

public interface IGoodsNewOrderView extends IBaseView {
    void loadInfoComplete(GoodsNewOrderData data, String msg);

    /**
     * data is null when the user has no default address.
     */
    void loadAddressDefaultComplete(AddressDefaultBean data, String msg);

    void loadYunComplete(GoodsNewOrderYunData data, String msg);

    void loadPayWayComplete(PayWayBean data, String msg);

    void loadAddOrderComplete(GoodsNewOrderAddData data, String msg);

    /**
     * Kept separate from loadAddOrderComplete because this order type returns a
     * GoodsNewOrderAddWholesaleData instead.
     */
    void loadAddOrderGroupBuyingComplete(GoodsNewOrderAddWholesaleData data, String msg);

    void loadPayComplete(ReleaseInforMationPayBean data, String msg);
}
