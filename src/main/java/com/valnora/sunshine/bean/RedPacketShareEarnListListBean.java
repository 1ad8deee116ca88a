/*
 * Holds a list of earning rows, each with face, nickname, liu and money strings; an absent value
 * stays null.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 分享收益列表
 */
public class RedPacketShareEarnListListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String face;
        private String nickname;
        /**
         * Kept as text like the other fields; parse it before any arithmetic.
         */
        private String liu;
        private String money;

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLiu() {
            return liu;
        }

        public String getMoney() {
            return money;
        }
    }
}
