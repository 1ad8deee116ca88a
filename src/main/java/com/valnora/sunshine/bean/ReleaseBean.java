/*
 * Holds a list of type and name pairs, both strings, so a chosen entry's type is sent back as
 * text.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 发布福利的范围类型
 */
public class ReleaseBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
