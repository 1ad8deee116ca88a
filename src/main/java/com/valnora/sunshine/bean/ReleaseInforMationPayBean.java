/*
 * Holds an order id, a status and a balance, all strings. Because status is text, a null status
 * matches neither "1" nor "0".
 */
package com.valnora.sunshine.bean;

/**
 * 支付结果：status "1" 已支付，"0" 未支付；balance 为支付后的余额
 */
public class ReleaseInforMationPayBean {
    private String order_id;
    /**
     * Test with "1".equals(status), which also returns false rather than throwing when status is
     * null.
     */
    private String status;
    private String balance;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }
}
