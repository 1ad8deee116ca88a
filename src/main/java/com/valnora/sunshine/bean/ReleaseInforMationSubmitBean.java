/*
 * Holds order_id, post_id and money strings describing one order, each null when absent.
 */
package com.valnora.sunshine.bean;

/**
 * 发布福利提交后的待支付订单
 */
public class ReleaseInforMationSubmitBean {
    private String order_id;
    private String post_id;
    private String money;

    public String getOrder_id() {
        return order_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getMoney() {
        return money;
    }
}
