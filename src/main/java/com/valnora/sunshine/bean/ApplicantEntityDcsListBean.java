/*
 * Store applications, each with an id, applicant name, phone, photo, status, info text and
 * creation time, all as strings.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 助残云店 申请列表，status 1 申请中 2 已通过 3 未通过
 */
public class ApplicantEntityDcsListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    /**
     * Only the item type is Serializable, so a single application can travel as an extra but the
     * outer list wrapper cannot.
     */
    public static class ListData implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String photo;
        /**
         * Held as a string code, so callers compare it as text rather than as a number.
         */
        private String status;
        private String info;
        private String ctime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
