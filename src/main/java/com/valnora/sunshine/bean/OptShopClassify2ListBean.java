/*
 * Holds a list of CateListData entries, each a cate_id and cate_name pair with getters only. The
 * list is null until filled.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 商品二级分类
 */
public class OptShopClassify2ListBean {
    private List<CateListData> list;

    public List<CateListData> getList() {
        return list;
    }

    public static class CateListData {
        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
