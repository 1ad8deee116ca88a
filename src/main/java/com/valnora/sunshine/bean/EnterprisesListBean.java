/*
 * Wraps one list of entries. Each ListData holds four strings named after the keys in its sample
 * and is read through plain getters.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

import java.util.List;

/**
 * 热门企业列表
 */
public class EnterprisesListBean extends BaseResData {

    /**
     * Stays null until setList runs, so a caller must treat a missing list separately from an
     * empty one before iterating.
     */
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    /**
     * It is static and nested, so list items exist without an outer EnterprisesListBean instance.
     */
    public static class ListData {
        /**
         * logo : 头像
         * ming : 名字
         * dizhi : 地址
         * cate_name : 简介
         */
        private String logo;
        private String ming;
        private String dizhi;
        private String cate_name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMing() {
            return ming;
        }

        public void setMing(String ming) {
            this.ming = ming;
        }

        public String getDizhi() {
            return dizhi;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
