/*
 * Group-buying goods entries with an id, title, photo, group price, mall price, people count and
 * sold count, all strings. Any price difference needs parsing first, for example "59.00" and
 * "39.00" differ by 20.00.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 拼团商品列表
 */
public class GroupBuyingListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String goods_id;
        private String title;
        private String photo;
        private String pintuan_price;
        private String mall_price;
        private String people;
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

        public String getPintuan_price() {
            return pintuan_price;
        }

        public String getMall_price() {
            return mall_price;
        }

        public String getPeople() {
            return people;
        }

        public String getSold_num() {
            return sold_num;
        }
    }
}
