/*
 * Phone directory entries, each with an id, a name and a mobile number. The nested type is called
 * ListBean, not ListData as in the sibling list classes.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class ConvenientTelListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
