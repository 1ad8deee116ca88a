/*
 * Holds two independent lists of InfoData, list and list1, whose items expose only a photo string;
 * either list may be null.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class HomePageAdvBean {
    private List<InfoData> list;
    private List<InfoData> list1;

    public List<InfoData> getList() {
        return list;
    }

    public List<InfoData> getList1() {
        return list1;
    }

    public static class InfoData {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
