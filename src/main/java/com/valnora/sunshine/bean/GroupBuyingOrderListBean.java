/*
 * Holds a list of group-buying order rows as ListData, each row carrying status, pay_time, money
 * amounts, goods details and a photo as raw strings. Nothing in the class sets its fields, so they
 * stay null until filled by code that writes private fields directly, such as reflective
 * deserialization.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 拼团订单列表
 */
public class GroupBuyingOrderListBean {
    /**
     * Null when absent, so check it before iterating.
     */
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String id;
        private String status;
        private String pay_time;
        /**
         * good_money, freight, price and num are text, so parse them before any arithmetic.
         */
        private String good_money;
        private String freight;
        private String goods_name;
        private String price;
        private String num;
        private String photo;
        private String key_name;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getGood_money() {
            return good_money;
        }

        public String getFreight() {
            return freight;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getPhoto() {
            return photo;
        }

        public String getKey_name() {
            return key_name;
        }
    }
}
