/*
 * Splits one detail response into two independent objects. Info holds the post and its author;
 * user holds face, comment, zan_count and is_zan. Either object can be null without the other, so
 * callers check each before reading its fields.
 */
package com.valnora.sunshine.bean;

public class VillageThingDetailsBean {
    private InfoBean info;
    private UserBean user;

    public InfoBean getInfo() {
        return info;
    }

    public UserBean getUser() {
        return user;
    }

    public static class InfoBean {
        /**
         * Identifies the post's author; it is a string, so compare it with another id using
         * equals.
         */
        private String user_id;
        private String title;
        private String details;
        private String views;
        private String nickname;
        /**
         * A flag kept as a string; check with equals, and treat null as its own case.
         */
        private String is_station;
        private String create_time;
        /**
         * A single string here, while VillageListBean entries carry photo as a list of strings.
         */
        private String photo;

        public String getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getViews() {
            return views;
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

        public String getPhoto() {
            return photo;
        }
    }

    public static class UserBean {
        private String face;
        private String comment;
        /**
         * Kept as text; parse before changing it after a like, for example "3" becomes 4.
         */
        private String zan_count;
        /**
         * Stored apart from zan_count, so updating one does not update the other.
         */
        private String is_zan;

        public String getFace() {
            return face;
        }

        public String getComment() {
            return comment;
        }

        public String getZan_count() {
            return zan_count;
        }

        public String getIs_zan() {
            return is_zan;
        }
    }
}
