package com.valnora.sunshine.bean;

import java.util.List;

/**
 * Holds a list of category entries, each with a cate_name and a public selection flag.
 */
public class RememberFeelingReleaseTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cate_name;
        /**
         * Public field with no accessor; a primitive boolean, so it starts false until set.
         */
        public boolean isSelect;

        public String getCate_name() {
            return cate_name;
        }
    }
}
