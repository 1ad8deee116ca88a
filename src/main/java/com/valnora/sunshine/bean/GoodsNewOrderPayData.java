package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**商品新建订单支付返回数据
 */
public class GoodsNewOrderPayData extends BaseResData {
}
