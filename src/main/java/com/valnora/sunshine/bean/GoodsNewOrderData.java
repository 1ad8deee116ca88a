/*
 * Checkout preview: a flat list of goods lines, the goods total, the user's balance and a list of
 * usable coupons. Each line carries its own shop name instead of being nested under a shop as in
 * the cart. All amounts are strings. For example, goods_money "100.00" with reduce_price "10.00"
 * must both be parsed to reach 90.00, and nothing here subtracts them.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 生成订单：商品、可用优惠券和余额
 */
public class GoodsNewOrderData {
    private List<GoodsData> goods;
    private String goods_money;
    /**
     * Balance as a string, parsed before any comparison with the payable amount.
     */
    private String balance;
    /**
     * Each entry holds a coupon's id, title, reduce_price and expiry date.
     */
    private List<Downloads> downloads;

    public List<GoodsData> getGoods() {
        return goods;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getBalance() {
        return balance;
    }

    public List<Downloads> getDownloads() {
        return downloads;
    }

    public static class GoodsData {
        private String goods_id;
        private String shop_name;
        private String title;
        private String key;
        private String key_name;
        private String price;
        private String number;
        private String photo;

        public String getGoods_id() {
            return goods_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return key;
        }

        public String getKey_name() {
            return key_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public String getPhoto() {
            return photo;
        }
    }

    public static class Downloads {
        private String coupon_id;
        private String title;
        private String reduce_price;
        private String expire_date;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        public String getExpire_date() {
            return expire_date;
        }
    }
}
