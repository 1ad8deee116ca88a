/*
 * Holds a list of posts, each with author, station flag, time, text, photos, views, comment count
 * and likes. Counts and flags are strings, so they need parsing or equals checks. Photo is a list
 * of strings here, unlike QuanziListBean and VillageThingDetailsBean, where photo is a single
 * string.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class VillageListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String article_id;
        private String face;
        private String nickname;
        private String is_station;
        private String create_time;
        private String details;
        /**
         * May be null or empty; check both before reading index 0 to show a first image.
         */
        private List<String> photo;
        private String views;
        /**
         * Kept as text; parse it before incrementing after a new comment is added.
         */
        private String comment_count;
        private String zan;
        /**
         * A flag kept as a string; compare with equals and treat null separately.
         */
        private String is_zan;

        public String getArticle_id() {
            return article_id;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIs_station() {
            return is_station;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDetails() {
            return details;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public String getViews() {
            return views;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getZan() {
            return zan;
        }

        public String getIs_zan() {
            return is_zan;
        }
    }
}
