/*
 * Holds a list of comments with user_id, nickname, face, content and create_time strings; the list
 * is null, not empty, when absent.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class VillageThingDetailsCommentBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Same fields as PostDetailsCommentBean.ListData but a separate type, so the two cannot be
     * used in place of each other.
     */
    public static class ListBean {
        private String user_id;
        private String nickname;
        private String face;
        private String content;
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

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
