/*
 * Invitation earnings entries, each with a title, an amount and a time. All are strings, so
 * amounts must be parsed before any sum.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 邀请收益
 */
public class ApplicantEntityInvitationProfitListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String title;
        private String money;
        private String ctime;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
