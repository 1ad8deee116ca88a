/*
 * A list of account-opening cities, each with an id and a display name as strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 开户城市列表
 */
public class BingCardCityBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
