/*
 * A list of advertisement entries, each carrying only a photo string.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 依爱无障碍广告
 */
public class AidDisabilityListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
