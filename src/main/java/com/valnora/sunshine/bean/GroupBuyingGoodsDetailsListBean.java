/*
 * Groups now forming, each with tuan_id, a nickname, avatar, need count and two timestamps.
 * Remaining time is end_time minus now_time after parsing, for example 100 and 160 leave 60. The
 * unit is not fixed by this class.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 正在拼团的团
 */
public class GroupBuyingGoodsDetailsListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String tuan_id;
        private String nickname;
        private String face;
        private String need;
        private String now_time;
        private String end_time;

        public String getTuan_id() {
            return tuan_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getNeed() {
            return need;
        }

        public String getNow_time() {
            return now_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
