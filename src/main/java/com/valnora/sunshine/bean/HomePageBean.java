/*
 * Combines one Info record with a list of InfoData items. Info stores five location levels as
 * id/name string pairs (provice, city, area, town, cun). Each InfoData item carries a photo, an
 * app_type and a goods_id.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 首页：所在地区和轮播
 */
public class HomePageBean {
    private Info info;
    private List<InfoData> list;

    public Info getInfo() {
        return info;
    }

    public List<InfoData> getList() {
        return list;
    }

    /**
     * Each id and its name are separate fields, and neither is computed from the other. Code that
     * needs both for a level must read the pair together, and either one can be null on its own.
     */
    public static class Info {
        private String provice_id;
        private String provice_name;
        private String city_id;
        private String city_name;
        private String area_id;
        private String area_name;
        private String town_id;
        private String town_name;
        private String cun_id;
        private String cun_name;

        public String getProvice_id() {
            return provice_id;
        }

        public String getProvice_name() {
            return provice_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getTown_id() {
            return town_id;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getCun_id() {
            return cun_id;
        }

        public String getCun_name() {
            return cun_name;
        }
    }

    public static class InfoData {
        private String photo;
        /**
         * app_type and goods_id are kept as raw strings beside photo, and nothing here links them,
         * so interpreting them is left to the caller.
         */
        private String app_type;
        private String goods_id;

        public String getPhoto() {
            return photo;
        }

        public String getApp_type() {
            return app_type;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
