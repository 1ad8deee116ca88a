/*
 * Redeemable goods with an id, title, photo, integral cost and sold count. The cost is the
 * integral field rather than a money price, and like every field it is a string.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 福豆专区：可兑换的商品
 */
public class FudouShopListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String goods_id;
        private String title;
        private String photo;
        private String integral;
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

        public String getIntegral() {
            return integral;
        }

        public String getSold_num() {
            return sold_num;
        }
    }
}
