/*
 * Holds a list of area rows, each pairing area_id and area_name with a status string.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 城市下各区县的运营中心状态，status 0 可申请 1 已有运营中心
 */
public class OperationCenterQueryListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String area_id;
        private String area_name;
        /**
         * status is compared as text, since no numeric parsing happens here.
         */
        private String status;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getStatus() {
            return status;
        }
    }
}
