/*
 * Combines one InfoData post record with a ling_list of LingListData entries, each holding a
 * user_id and a face. InfoData has thirteen string fields covering the user, text, counters,
 * status, money, media and a url. It is Serializable so it can be handed on whole, while
 * LingListData and the outer class are not.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailsBean {
    /**
     * ling_list may be null when absent, so check it before iterating.
     */
    private List<LingListData> ling_list;
    private InfoData info;

    public List<LingListData> getLing_list() {
        return ling_list;
    }

    public InfoData getInfo() {
        return info;
    }

    /**
     * No serialVersionUID is declared, so adding or removing fields changes the computed one and
     * breaks reading copies serialized earlier.
     */
    public static class InfoData implements Serializable {
        private String post_id;
        private String user_id;
        private String face;
        private String nickname;
        private String details;
        private String ping_num;
        private String zan_num;
        /**
         * zan_status is a string flag kept beside zan_num, and nothing here updates one when the
         * other changes.
         */
        private String zan_status;
        private String status;
        private String money;
        private String photo;
        private String title;
        private String url;

        public String getPost_id() {
            return post_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDetails() {
            return details;
        }

        public String getPing_num() {
            return ping_num;
        }

        public String getZan_num() {
            return zan_num;
        }

        public String getZan_status() {
            return zan_status;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class LingListData {
        private String user_id;
        private String face;

        public String getUser_id() {
            return user_id;
        }

        public String getFace() {
            return face;
        }
    }
}
