/*
 * Bundles three independent parts of one response: info with two price strings, a goods list, and
 * ad_list entries that hold only a photo. Each part may be null on its own. ListData is reused by
 * PreferredStoreMyShopBean, so changing its fields changes both response shapes.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 分享店：收益信息、商品列表、轮播
 */
public class PreferredStoreBean {
    private InfoData info;
    private List<ListData> list;
    private List<AdListData> ad_list;

    public InfoData getInfo() {
        return info;
    }

    public List<ListData> getList() {
        return list;
    }

    public List<AdListData> getAd_list() {
        return ad_list;
    }

    public static class InfoData {
        /**
         * Both prices stay strings; parse them before doing any arithmetic or comparison between
         * them.
         */
        private String lj_price;
        private String ktx_price;

        public String getLj_price() {
            return lj_price;
        }

        public String getKtx_price() {
            return ktx_price;
        }
    }

    /**
     * Shared entry shape for goods; has mall_price only, unlike WholesaleShopBean's entries, which
     * also carry price.
     */
    public static class ListData {
        private String goods_id;
        private String title;
        private String photo;
        private String mall_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getMall_price() {
            return mall_price;
        }
    }

    /**
     * Has photo as its only field, so an ad can be shown but not linked to anything from here.
     */
    public static class AdListData {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
