/*
 * Product reviews, each with the reviewer's nickname and avatar, the review text and the creation
 * time, all read-only strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class GoodsEvaluateListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String nickname;
        private String face;
        private String content;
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
