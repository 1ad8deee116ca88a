/*
 * Holds a list of user rows, each with user_id, nickname, face and addtime strings; all of them
 * stay null unless filled reflectively.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 我邀请的用户
 */
public class MyInvitationListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String user_id;
        private String nickname;
        private String face;
        /**
         * addtime is kept as raw text, so formatting or sorting by time is left to the caller.
         */
        private String addtime;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
