/*
 * Service station earnings entries with title, amount and time as strings. They have the same
 * shape as the invitation earnings entries but are a separate type.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 服务站 收益列表
 */
public class ApplicantEntityProfitListBean {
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
