/*
 * Flat product record with goods_id, title, photo and two separate price strings, mall_price and
 * price, neither derived from the other.
 */
package com.valnora.sunshine.bean;

/**
 * 新手专享商品
 */
public class NewUserShopBean {
    private String goods_id;
    private String title;
    private String photo;
    private String mall_price;
    private String price;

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
}
