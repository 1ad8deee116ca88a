/*
 * Holds a list of notices, each with face, nickname, content and create_time strings; each field
 * is null when absent.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class VillageNoticeListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String face;
        private String nickname;
        private String content;
        private String create_time;

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
