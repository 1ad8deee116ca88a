/*
 * Carries the share-management summary for the red-packet page. It is one InfoData with three
 * strings: two share counts over different day windows and a running money total.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**
 * 我的至臻红包 / 分享管理
 */
public class MyRedPacketShareListInfoBean extends BaseResData {

    /**
     * info : {"fen":"60天分享人数","money":"累计金额","liu":"120天分享人数"}
     */
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public void setInfo(InfoData info) {
        this.info = info;
    }

    /**
     * It is static and nested, so it can be built on its own, apart from the outer response.
     */
    public static class InfoData {
        /**
         * fen : 60天分享人数
         * money : 累计金额
         * liu : 120天分享人数
         */
        private String fen;
        /**
         * The total is text and is shown as received. Summing it with other amounts needs a
         * decimal parse first.
         */
        private String money;
        private String liu;

        public String getFen() {
            return fen;
        }

        public void setFen(String fen) {
            this.fen = fen;
        }

        public String getLiu() {
            return liu;
        }

        public void setLiu(String liu) {
            this.liu = liu;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
