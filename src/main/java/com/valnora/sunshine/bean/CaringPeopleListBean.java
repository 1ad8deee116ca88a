/*
 * Entries with an avatar, a name and a content text, all read-only strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class CaringPeopleListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String face;
        private String name;
        private String content;

        public String getFace() {
            return face;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
