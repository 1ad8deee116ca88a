/*
 * Sign-in holder with a single public goods_id field, which is also reachable through its getter
 * and setter.
 */
package com.valnora.sunshine.bean;

/**
 * 签到
 */
public class SignedBean {
    public String goods_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
