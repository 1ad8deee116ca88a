/*
 * Holds a list of merchant rows as ListData, each made of ten string fields exposed through
 * getters. ListData is Serializable, so a single row can be passed whole, for example in an Intent
 * extra or Bundle. The outer wrapper is not Serializable.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本地商家
 */
public class LocalMerchantsListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
     * removing a field makes rows serialized earlier unreadable.
     */
    public static class ListData implements Serializable {
        private String id;
        private String logo;
        private String shop_name;
        private String ping1;
        private String ping2;
        private String cate_name1;
        private String ren_price;
        private String is_ying;
        private String xing;
        private String addr;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPing1() {
            return ping1;
        }

        public String getPing2() {
            return ping2;
        }

        public String getCate_name1() {
            return cate_name1;
        }

        public String getRen_price() {
            return ren_price;
        }

        public String getIs_ying() {
            return is_ying;
        }

        public String getXing() {
            return xing;
        }

        public String getAddr() {
            return addr;
        }
    }
}
