/*
 * Same shape as the plain order result, plus tuan_id for the group involved.
 */
package com.valnora.sunshine.bean;

/**
 * 拼团下单结果
 */
public class GoodsNewOrderAddWholesaleData {
    private String order_id;
    private String money;
    private String tuan_id;

    public String getOrder_id() {
        return order_id;
    }

    public String getMoney() {
        return money;
    }

    public String getTuan_id() {
        return tuan_id;
    }
}
