/*
 * Holds a my_box_rule text and a list of entries, each with id, week, status and goods_id strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 签到宝箱列表
 */
public class SignGiftListBean {
    private String my_box_rule;
    private List<ListData> list;

    public String getMy_box_rule() {
        return my_box_rule;
    }

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String id;
        private String week;
        /**
         * Kept as text; compare by equals, since null and unexpected values match nothing.
         */
        private String status;
        private String goods_id;

        public String getId() {
            return id;
        }

        public String getWeek() {
            return week;
        }

        public String getStatus() {
            return status;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
