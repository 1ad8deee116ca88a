/*
 * Holds a list of ListData entries, each pairing a cate_id string with its cate_name. The list is
 * null until filled.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class HomePageNewsTypeBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
