/*
 * Holds a list of category entries, each with id, name and photo strings; any field can be null
 * when absent.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 分享吧 顶部分类
 */
public class ShopAdListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String id;
        private String name;
        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
