/*
 * Represents one order with order_id, status, money and create_time strings, plus a nested list of
 * GoodsData lines, each with title, photo and number.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 订单列表的一个订单
 */
public class OrderListBean {
    private String order_id;
    private String status;
    private String money;
    private String create_time;
    /**
     * goods may be null or empty, so check it before iterating.
     */
    private List<GoodsData> goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<GoodsData> getGoods() {
        return goods;
    }

    public static class GoodsData {
        private String title;
        private String photo;
        /**
         * number is kept as a string, so parse it before arithmetic.
         */
        private String number;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNumber() {
            return number;
        }
    }
}
