/*
 * Holds a list of single-field rows, each with a title that can be read or replaced through a
 * setter.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 优选商城热搜词
 */
public class OptSearchHistoryListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
