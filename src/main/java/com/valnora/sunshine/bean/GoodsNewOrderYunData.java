/*
 * Holds a goods ID and the two freight amounts zong and you, all as strings, for one new order.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**商品新建订单发送数据
 */
public class GoodsNewOrderYunData extends BaseResData {

    /**
     * goods_id : 商品ID
     * zong : 快递总价
     * you : 快递邮费
     */
    private String goods_id;
    /**
     * Both amounts are text, so any sum or comparison needs parsing first; this class does no
     * arithmetic.
     */
    private String zong;
    private String you;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getZong() {
        return zong;
    }

    public void setZong(String zong) {
        this.zong = zong;
    }

    public String getYou() {
        return you;
    }

    public void setYou(String you) {
        this.you = you;
    }
}
