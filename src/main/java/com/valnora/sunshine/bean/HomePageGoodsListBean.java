/*
 * Represents one product as six string fields read through getters. It is a flat record, not a
 * wrapper around a list.
 */
package com.valnora.sunshine.bean;

/**
 * 首页/优选商城商品：mall_price 以分为单位
 */
public class HomePageGoodsListBean {
    private String goods_id;
    private String photo;
    private String title;
    /**
     * The value is a string, so callers must parse it before scaling it for display.
     */
    private String mall_price;
    private String sold_num;
    private String fan_integral;

    public String getGoods_id() {
        return goods_id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getMall_price() {
        return mall_price;
    }

    public String getSold_num() {
        return sold_num;
    }

    public String getFan_integral() {
        return fan_integral;
    }
}
