/*
 * Holds order rows, each with an order id, user name, time, type, money and title, all as strings
 * and each null if absent.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 分享店订单，type 1 收益 2 退单
 */
public class PreferredStoreOrderListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String order_id;
        private String user_name;
        private String ctime;
        /**
         * Kept as text, so test it with "1".equals(type); == on strings compares identity, not
         * content.
         */
        private String type;
        /**
         * Compare this amount as a number only after parsing; as text, "10" sorts before "9".
         */
        private String money;
        private String title;

        public String getOrder_id() {
            return order_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCtime() {
            return ctime;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }
    }
}
