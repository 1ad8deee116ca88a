/*
 * Holds a list of entries with cun_id, mt, service_name, paddress, user_name and two counts, all
 * strings. An entry's cun_id is text and must be compared with equals.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class VillageOtherListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cun_id;
        private String mt;
        private String service_name;
        private String paddress;
        private String user_name;
        /**
         * Counts are kept as text; parse them before arithmetic or numeric sorting.
         */
        private String user_count;
        private String art_count;

        public String getCun_id() {
            return cun_id;
        }

        public String getMt() {
            return mt;
        }

        public String getService_name() {
            return service_name;
        }

        public String getPaddress() {
            return paddress;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_count() {
            return user_count;
        }

        public String getArt_count() {
            return art_count;
        }
    }
}
