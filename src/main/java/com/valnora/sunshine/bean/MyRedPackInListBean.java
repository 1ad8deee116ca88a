/*
 * Holds a list of rows, each with a post_id, nickname, face, money amount and create_time, all as
 * strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 收到的红包记录
 */
public class MyRedPackInListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String post_id;
        private String nickname;
        private String face;
        /**
         * money is a string, so parse it before totalling rows.
         */
        private String money;
        private String create_time;

        public String getPost_id() {
            return post_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
