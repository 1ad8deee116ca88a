/*
 * Holds the store profit details reply as one InfoData with fourteen string figures: a cumulative
 * total, a withdrawable amount, and then sales, share and sub-member share for four periods. The
 * field names pair a prefix (order, yg, js) with a suffix (jin, zuo, yue, syue), so every period
 * has the same three figures. All amounts are kept as text, and any sum or comparison is left to
 * the reader.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

public class PreferredStoreProfitDetailsBean extends BaseResData {

    /**
     * info : {"lj_price":"累计","ktx_price":"可提现","order_jin":"本月销售额","yg_jin":"本月分成","js_jin":"本月下级分成","order_zuo":"左月销售额","yg_zuo":"左月分成","js_zuo":"左月下级会员分成","order_yue":"销售额","yg_yue":"分成","js_yue":"下级会员分成","order_syue":"上个月销售额","yg_syue":"上个月分成","js_syue":"上个月下级会员分成"}
     */
    private InfoData info;

    /**
     * Returns null until setInfo is given an object, so reading a figure without checking throws
     * NullPointerException.
     */
    public InfoData getInfo() {
        return info;
    }

    public void setInfo(InfoData info) {
        this.info = info;
    }

    public static class InfoData {
        /**
         * lj_price : 累计
         * ktx_price : 可提现
         * order_jin : 本月销售额
         * yg_jin : 本月分成
         * js_jin : 本月下级分成
         * order_zuo : 左月销售额
         * yg_zuo : 左月分成
         * js_zuo : 左月下级会员分成
         * order_yue : 销售额
         * yg_yue : 分成
         * js_yue : 下级会员分成
         * order_syue : 上个月销售额
         * yg_syue : 上个月分成
         * js_syue : 上个月下级会员分成
         */
        private String lj_price;
        /**
         * This is kept apart from lj_price, and nothing here checks that the withdrawable amount
         * stays at or below the cumulative one.
         */
        private String ktx_price;
        /**
         * order_jin, yg_jin and js_jin form the first group. The later groups repeat the same
         * three prefixes in the same order.
         */
        private String order_jin;
        /**
         * Share figures are text, so adding yg_jin and js_jin needs BigDecimal parses; with plain
         * string concatenation, "12.5" + "3" gives "12.53" instead of 15.5.
         */
        private String yg_jin;
        private String js_jin;
        private String order_zuo;
        private String yg_zuo;
        private String js_zuo;
        /**
         * In the sample comment, the yue group has no period word, unlike the jin, zuo and syue
         * groups.
         */
        private String order_yue;
        private String yg_yue;
        private String js_yue;
        private String order_syue;
        private String yg_syue;
        private String js_syue;

        public String getLj_price() {
            return lj_price;
        }

        public void setLj_price(String lj_price) {
            this.lj_price = lj_price;
        }

        public String getKtx_price() {
            return ktx_price;
        }

        public void setKtx_price(String ktx_price) {
            this.ktx_price = ktx_price;
        }

        public String getOrder_jin() {
            return order_jin;
        }

        public void setOrder_jin(String order_jin) {
            this.order_jin = order_jin;
        }

        public String getYg_jin() {
            return yg_jin;
        }

        public void setYg_jin(String yg_jin) {
            this.yg_jin = yg_jin;
        }

        public String getJs_jin() {
            return js_jin;
        }

        public void setJs_jin(String js_jin) {
            this.js_jin = js_jin;
        }

        public String getOrder_zuo() {
            return order_zuo;
        }

        public void setOrder_zuo(String order_zuo) {
            this.order_zuo = order_zuo;
        }

        public String getYg_zuo() {
            return yg_zuo;
        }

        public void setYg_zuo(String yg_zuo) {
            this.yg_zuo = yg_zuo;
        }

        public String getJs_zuo() {
            return js_zuo;
        }

        public void setJs_zuo(String js_zuo) {
            this.js_zuo = js_zuo;
        }

        public String getOrder_yue() {
            return order_yue;
        }

        public void setOrder_yue(String order_yue) {
            this.order_yue = order_yue;
        }

        public String getYg_yue() {
            return yg_yue;
        }

        public void setYg_yue(String yg_yue) {
            this.yg_yue = yg_yue;
        }

        public String getJs_yue() {
            return js_yue;
        }

        public void setJs_yue(String js_yue) {
            this.js_yue = js_yue;
        }

        public String getOrder_syue() {
            return order_syue;
        }

        public void setOrder_syue(String order_syue) {
            this.order_syue = order_syue;
        }

        public String getYg_syue() {
            return yg_syue;
        }

        public void setYg_syue(String yg_syue) {
            this.yg_syue = yg_syue;
        }

        public String getJs_syue() {
            return js_syue;
        }

        public void setJs_syue(String js_syue) {
            this.js_syue = js_syue;
        }
    }
}
