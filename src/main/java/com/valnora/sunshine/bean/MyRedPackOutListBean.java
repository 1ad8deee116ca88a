/*
 * Holds a list of rows keyed by post_id, each with the short fields y, jt, d and m alongside
 * details, ping_num, img and money. Every value is a string with a getter and no setter.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 发出的红包记录（也是个人主页的动态）
 */
public class MyRedPackOutListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String post_id;
        private String y;
        private String jt;
        private String d;
        private String m;
        private String details;
        /**
         * ping_num and money are numbers in text form, so parse them before arithmetic.
         */
        private String ping_num;
        /**
         * img holds one string, not a list.
         */
        private String img;
        private String money;

        public String getPost_id() {
            return post_id;
        }

        public String getY() {
            return y;
        }

        public String getJt() {
            return jt;
        }

        public String getD() {
            return d;
        }

        public String getM() {
            return m;
        }

        public String getDetails() {
            return details;
        }

        public String getPing_num() {
            return ping_num;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }
    }
}
