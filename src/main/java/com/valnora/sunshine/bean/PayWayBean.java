/*
 * Holds a list of ListData entries, each pairing a pay_type string with a name string. The list is
 * null until filled.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 支付方式列表
 */
public class PayWayBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String pay_type;
        private String name;

        public String getPay_type() {
            return pay_type;
        }

        public String getName() {
            return name;
        }
    }
}
