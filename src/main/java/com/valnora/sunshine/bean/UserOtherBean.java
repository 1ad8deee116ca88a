/*
 * Wraps one user_info object with identity fields, counts, gxqm and a follow flag, all strings.
 * The wrapper and each field are null when absent, so reads need a null check at both levels.
 */
package com.valnora.sunshine.bean;

/**
 * 他人主页信息
 */
public class UserOtherBean {
    private UserInfoData user_info;

    public UserInfoData getUser_info() {
        return user_info;
    }

    public static class UserInfoData {
        private String user_id;
        private String nickname;
        private String face;
        /**
         * The counts are text; parse before changing them, for example "5" becomes 6 after parsing
         * and adding one.
         */
        private String dynamic_num;
        private String follow_num;
        private String fans_num;
        private String visitor_num;
        private String gxqm;
        /**
         * A flag kept as a string; compare with equals, and note that null means the value was
         * never filled.
         */
        private String is_follow;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getDynamic_num() {
            return dynamic_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getVisitor_num() {
            return visitor_num;
        }

        public String getGxqm() {
            return gxqm;
        }

        public String getIs_follow() {
            return is_follow;
        }
    }
}
