/*
 * Wraps a list of ListBean article rows, each with id, category, title, photos, counts and two
 * time fields. NewsDetailsBean reuses ListBean for its related-article list, so changing a field
 * here changes both payloads.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class HomePageNewsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String article_id;
        private String cate;
        private String title;
        private String photo;
        /**
         * c_time and create_time are stored side by side as independent strings, and neither
         * getter falls back to the other when one is null.
         */
        private String c_time;
        private String comment;
        /**
         * views, comment and zan are counts kept as text, so parse them before comparing or
         * summing.
         */
        private String views;
        private String create_time;
        private String profiles;
        private String video_photo;
        private String zan;

        public String getArticle_id() {
            return article_id;
        }

        public String getCate() {
            return cate;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getC_time() {
            return c_time;
        }

        public String getComment() {
            return comment;
        }

        public String getViews() {
            return views;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getProfiles() {
            return profiles;
        }

        public String getVideo_photo() {
            return video_photo;
        }

        public String getZan() {
            return zan;
        }
    }
}
