/*
 * Pairs a list of entries with a separate info object. Each entry carries a user, a money amount
 * and a time, all as strings, so any sum or sort needs parsing first.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 红包领取列表
 */
public class PostDetailsUserListBean {
    private List<ListData> list;
    private InfoData info;

    public List<ListData> getList() {
        return list;
    }

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        /**
         * Count is kept as text and is not derived from list here, so it can differ from
         * getList().size().
         */
        private String count;

        public String getCount() {
            return count;
        }
    }

    public static class ListData {
        private String user_id;
        private String face;
        private String nickname;
        /**
         * A string amount, for example "1.50"; parse it before adding values up.
         */
        private String money;
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
