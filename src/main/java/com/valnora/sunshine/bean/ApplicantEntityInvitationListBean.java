/*
 * Users invited by the current user, each with a nickname, an avatar and a time, exposed read-only
 * through the list.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 邀请的下级
 */
public class ApplicantEntityInvitationListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String nickname;
        private String face;
        private String ctime;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
