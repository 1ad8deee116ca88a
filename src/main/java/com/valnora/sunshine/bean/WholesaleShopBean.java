/*
 * Holds a goods list; each entry carries goods_id, title, photo and two prices, all strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 批发部 商品
 */
public class WholesaleShopBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String goods_id;
        private String title;
        private String photo;
        /**
         * Both price and mall_price are text; parse them before comparing, since as strings "100"
         * sorts before "99".
         */
        private String price;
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

        public String getPrice() {
            return price;
        }

        public String getMall_price() {
            return mall_price;
        }
    }
}
