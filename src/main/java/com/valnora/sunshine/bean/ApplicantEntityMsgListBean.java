/*
 * Message list entries with an id, title, creation time and read flag.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class ApplicantEntityMsgListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String id;
        private String title;
        private String create_time;
        private String is_read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * is_read is the only mutable field. Marking an entry read changes just this in-memory
         * object.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
