/*
 * Holds a label list whose entries pair cate_id and cate_name with a local selection flag that
 * callers can change.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 圈子发布 标签列表
 */
public class QuanziAddLabelBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String cate_id;
        private String cate_name;
        /**
         * Primitive boolean, so it starts false, and it has the only setter, letting the selection
         * change after loading.
         */
        private boolean select;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
