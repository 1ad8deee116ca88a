/*
 * Holds a list of categories, each with cate_id, cate_name and a select flag.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 商品一级分类
 */
public class OptShopClassifyListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String cate_id;
        private String cate_name;
        /**
         * select defaults to false and changes only through setSelect. Nothing here clears the
         * other entries, so keeping a single entry selected is up to the caller.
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
