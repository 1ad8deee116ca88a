/*
 * Holds a flat list of posts. Each post keeps every value as a string, including counts and flags,
 * so numeric or boolean use needs parsing. Photo here is a single string, unlike VillageListBean,
 * where photo is a list of strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 圈子列表
 */
public class QuanziListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String article_id;
        private String nickname;
        private String cate_name;
        private String create_time;
        /**
         * A count kept as text; parse it before incrementing, for example "12" becomes 13 after
         * parsing and adding one.
         */
        private String zan;
        private String face;
        /**
         * A flag kept as a string; compare by content with equals, and treat null as its own case.
         */
        private String is_zan;
        private String details;
        private String photo;

        public String getArticle_id() {
            return article_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getZan() {
            return zan;
        }

        public String getFace() {
            return face;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getDetails() {
            return details;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
