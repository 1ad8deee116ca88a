/*
 * Goods entries with an id, title, photo, two price fields and a sold count. mall_price and price
 * are separate strings, and nothing here decides which one is displayed or compared.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class BuyLimitListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String goods_id;
        private String title;
        private String photo;
        private String mall_price;
        private String price;
        private String sold_num;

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

        public String getPrice() {
            return price;
        }

        public String getSold_num() {
            return sold_num;
        }
    }
}
