/*
 * Holds a list of comment entries, each with user_id, face, nickname, content and create_time kept
 * as strings. No setters exist, so fields are filled only by reflective assignment and otherwise
 * stay null.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 帖子评论列表
 */
public class PostDetailsCommentBean {
    /**
     * Null, not empty, when the response lacked a list, so check before iterating.
     */
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String user_id;
        private String face;
        private String nickname;
        private String content;
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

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
