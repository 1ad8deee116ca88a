/*
 * Broadcast entries, each carrying a single string field named shu.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 首页动态播报
 */
public class DongListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String shu;

        public String getShu() {
            return shu;
        }
    }
}
