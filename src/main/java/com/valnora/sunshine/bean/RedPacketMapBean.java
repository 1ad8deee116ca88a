/*
 * Holds a list of entries, each with post_id, nickname, face, details, money, juli and status
 * strings; any of them is null when absent.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 附近的红包
 */
public class RedPacketMapBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String post_id;
        private String nickname;
        private String face;
        private String details;
        private String money;
        /**
         * Kept as text, so sorting entries by it needs parsing first; as strings, "10" orders
         * before "9".
         */
        private String juli;
        /**
         * Compared as a string; null means the value was never filled.
         */
        private String status;

        public String getPost_id() {
            return post_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getDetails() {
            return details;
        }

        public String getMoney() {
            return money;
        }

        public String getJuli() {
            return juli;
        }

        public String getStatus() {
            return status;
        }
    }
}
