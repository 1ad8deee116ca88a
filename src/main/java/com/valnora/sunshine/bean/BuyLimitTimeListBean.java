/*
 * Time slot entries with an id, a time label and a status name. The status name is ready-made text
 * rather than a code to interpret.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class BuyLimitTimeListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String time_id;
        private String time;
        private String status_name;

        public String getTime_id() {
            return time_id;
        }

        public String getTime() {
            return time;
        }

        public String getStatus_name() {
            return status_name;
        }
    }
}
