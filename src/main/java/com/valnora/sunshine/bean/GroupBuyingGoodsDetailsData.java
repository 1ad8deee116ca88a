/*
 * Adds the group price and required people count to every inherited product field. Both are
 * top-level strings, stored beside mc_code rather than inside info.
 */
package com.valnora.sunshine.bean;

/**
 * 拼团商品详情：商品信息和拼团价、成团人数
 */
public class GroupBuyingGoodsDetailsData extends GoodsDetailsData {
    private String pintuan_price;
    private String people;

    public String getPintuan_price() {
        return pintuan_price;
    }

    public String getPeople() {
        return people;
    }
}
