/*
 * Holds the order-count reply as one nested object, read through getCount. It carries four string
 * counts whose names end in 0, 1, 2 and 8.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**
 * 我的-订单数量返回
 */
public class OrderCountBean extends BaseResData {

    /**
     * It is named count but typed InfoData, and it holds all four counts rather than a single
     * number.
     */
    private InfoData count;

    public InfoData getCount() {
        return count;
    }

    public void setCount(InfoData count) {
        this.count = count;
    }

    public static class InfoData {
        /**
         * The counts arrive as text. A check that hides zero must compare to "0" or parse, and
         * parsing fails on null or empty.
         */
        private String goods_order_0;
        private String goods_order_1;
        private String goods_order_2;
        private String goods_order_8;

        public String getGoods_order_0() {
            return goods_order_0;
        }

        public void setGoods_order_0(String goods_order_0) {
            this.goods_order_0 = goods_order_0;
        }

        public String getGoods_order_1() {
            return goods_order_1;
        }

        public void setGoods_order_1(String goods_order_1) {
            this.goods_order_1 = goods_order_1;
        }

        public String getGoods_order_2() {
            return goods_order_2;
        }

        public void setGoods_order_2(String goods_order_2) {
            this.goods_order_2 = goods_order_2;
        }

        public String getGoods_order_8() {
            return goods_order_8;
        }

        public void setGoods_order_8(String goods_order_8) {
            this.goods_order_8 = goods_order_8;
        }
    }
}
