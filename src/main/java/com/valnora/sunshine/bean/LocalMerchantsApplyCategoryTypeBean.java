/*
 * Holds a list of categories, each with a cate_name and a public isSelect flag that any code can
 * set directly; the flag defaults to false.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 本地商家 申请分类
 */
public class LocalMerchantsApplyCategoryTypeBean {
    private List<InfoData> info;

    public List<InfoData> getInfo() {
        return info;
    }

    public static class InfoData {
        private String cate_name;
        public boolean isSelect;

        public String getCate_name() {
            return cate_name;
        }
    }
}
