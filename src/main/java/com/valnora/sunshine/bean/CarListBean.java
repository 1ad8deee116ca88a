/*
 * Shopping cart grouped by shop: the wrapper holds one InfoBean per shop, and each InfoBean holds
 * that shop's GoodsBean lines. Both nested types are Serializable and mutable through setters, so
 * a group or line can be passed as an extra and edited in place. The outer wrapper is neither
 * Serializable nor mutable.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：按店铺分组的商品
 */
public class CarListBean {
    private List<InfoBean> list;

    public List<InfoBean> getList() {
        return list;
    }

    public static class InfoBean implements Serializable {
        private String shop_id;
        private String shop_name;
        /**
         * Declared as ArrayList rather than List. The getter returns the held list and the setter
         * replaces it, and the concrete type is Serializable, which the List interface does not
         * guarantee.
         */
        private ArrayList<GoodsBean> goods;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public ArrayList<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<GoodsBean> goods) {
            this.goods = goods;
        }
    }

    public static class GoodsBean implements Serializable {
        /**
         * cart_id has no setter, unlike every other field in the line, so it keeps its loaded
         * value.
         */
        private String cart_id;
        private String goods_id;
        private String name;
        private String key;
        private String key_name;
        /**
         * number and price are strings. A line total needs both parsed, for example "2" and "9.90"
         * give 19.80.
         */
        private String number;
        private String price;
        private String image;
        private String fan_integral;

        public String getCart_id() {
            return cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFan_integral() {
            return fan_integral;
        }

        public void setFan_integral(String fan_integral) {
            this.fan_integral = fan_integral;
        }
    }
}
