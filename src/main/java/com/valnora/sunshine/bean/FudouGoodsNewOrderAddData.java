/*
 * Carries the two string identifiers returned after a points-exchange order is created, each with
 * a plain getter and setter.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**福豆兑换创建订单返回数据
 */
public class FudouGoodsNewOrderAddData extends BaseResData {

    /**
     * log_id : log_id
     * order : order
     */
    private String log_id;
    private String order;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
