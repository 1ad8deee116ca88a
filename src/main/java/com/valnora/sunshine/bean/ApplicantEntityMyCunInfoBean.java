/*
 * Holds the reply for the applicant's basic info and store screen as one nested InfoData whose
 * seven string fields match the keys in the sample below. Callers call getInfo and then the
 * InfoData getters. Every value is a String, including the flag and the count, so the caller
 * parses or compares it.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**
 * 社长招募--个人基本信息 / 我的店铺
 */
public class ApplicantEntityMyCunInfoBean extends BaseResData {

    /**
     * info : {"station_share":"站点分成比例","is_yun":"0","yun_xieyi":"协议","jujue_reason":"拒绝原因","face":"站点法人身份证","shou_num":"879","paddlist":"站点库存"}
     */
    private InfoData info;

    /**
     * Returns null until setInfo has been given an object, because nothing here creates a default,
     * so callers check before reading fields.
     */
    public InfoData getInfo() {
        return info;
    }

    public void setInfo(InfoData info) {
        this.info = info;
    }

    /**
     * It is static and nested, so it can be created without an outer ApplicantEntityMyCunInfoBean.
     */
    public static class InfoData {
        /**
         * station_share : 站点分成比例
         * is_yun : 0
         * yun_xieyi : 协议
         * jujue_reason : 拒绝原因
         * face : 站点法人身份证
         * shou_num : 879
         * paddlist : 站点库存
         */
        private String station_share;
        /**
         * The sample value is "0", a flag held as text, so any test against it compares strings,
         * not numbers.
         */
        private String is_yun;
        private String yun_xieyi;
        private String jujue_reason;
        private String face;
        /**
         * Held as text (sample "879"), so arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on an empty or non-numeric value.
         */
        private String shou_num;
        private String paddlist;

        public String getJujue_reason() {
            return jujue_reason;
        }

        public void setJujue_reason(String jujue_reason) {
            this.jujue_reason = jujue_reason;
        }

        public String getYun_xieyi() {
            return yun_xieyi;
        }

        public void setYun_xieyi(String yun_xieyi) {
            this.yun_xieyi = yun_xieyi;
        }

        public String getIs_yun() {
            return is_yun;
        }

        public void setIs_yun(String is_yun) {
            this.is_yun = is_yun;
        }

        public String getStation_share() {
            return station_share;
        }

        public void setStation_share(String station_share) {
            this.station_share = station_share;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getShou_num() {
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getPaddlist() {
            return paddlist;
        }

        public void setPaddlist(String paddlist) {
            this.paddlist = paddlist;
        }
    }
}
