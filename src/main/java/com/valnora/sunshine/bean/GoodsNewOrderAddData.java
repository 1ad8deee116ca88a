/*
 * Order creation result: the order id and the payable amount, both as strings.
 */
package com.valnora.sunshine.bean;

/**
 * 生成订单：新订单号和应付金额
 */
public class GoodsNewOrderAddData {
    private String order_id;
    private String money;

    public String getOrder_id() {
        return order_id;
    }

    public String getMoney() {
        return money;
    }
}
