/*
 * Holds a list of ListData rows, each combining profile strings (nickname, gxqm, face, sex) with
 * content, counters, status, hong_money and img. ListData declares getters only, so a row cannot
 * be changed after it is loaded.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 精彩分享列表
 */
public class MyRedPacketShareListListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String id;
        private String nickname;
        private String gxqm;
        private String content;
        /**
         * num and views are counts in text form, so parse them before comparing.
         */
        private String num;
        private String views;
        private String face;
        private String sex;
        /**
         * status is plain text with no constants defined here, so compare it as a string.
         */
        private String status;
        private String hong_money;
        private String img;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGxqm() {
            return gxqm;
        }

        public String getContent() {
            return content;
        }

        public String getNum() {
            return num;
        }

        public String getViews() {
            return views;
        }

        public String getFace() {
            return face;
        }

        public String getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public String getHong_money() {
            return hong_money;
        }

        public String getImg() {
            return img;
        }
    }
}
