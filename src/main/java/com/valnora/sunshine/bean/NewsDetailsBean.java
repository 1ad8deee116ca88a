/*
 * Bundles one DetailBean article, a list of CommentListBean comments and a list of related rows
 * typed as HomePageNewsListBean.ListBean. Because the related rows reuse that type, any edit to
 * ListBean reaches this payload too. DetailBean carries counts, video and photo, content, is_click
 * and fx_url, all as strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class NewsDetailsBean {
    private DetailBean detail;
    private List<CommentListBean> comment_list;
    private List<HomePageNewsListBean.ListBean> article_list;

    public DetailBean getDetail() {
        return detail;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public List<HomePageNewsListBean.ListBean> getArticle_list() {
        return article_list;
    }

    public static class DetailBean {
        private String title;
        private String views;
        private String create_time;
        private String zan;
        private String ping_num;
        /**
         * video and photo are separate fields, and either may be null independently, so check each
         * one before use.
         */
        private String video;
        private String content;
        /**
         * is_click is a string flag, so callers test its text rather than a boolean.
         */
        private String is_click;
        private String photo;
        private String fx_url;

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getZan() {
            return zan;
        }

        public String getPing_num() {
            return ping_num;
        }

        public String getVideo() {
            return video;
        }

        public String getContent() {
            return content;
        }

        public String getIs_click() {
            return is_click;
        }

        public String getPhoto() {
            return photo;
        }

        public String getFx_url() {
            return fx_url;
        }
    }

    public static class CommentListBean {
        private String nickname;
        private String face;
        private String content;
        /**
         * create_time is raw text and is not parsed here.
         */
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
