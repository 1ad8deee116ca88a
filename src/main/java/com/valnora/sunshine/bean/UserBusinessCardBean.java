/*
 * Holds the distribution card reply as one InfoData of strings: member id, opening status, card
 * text and background image. It also has a URL and a title that the sample does not list. Every
 * field is a plain string with no default.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

/**
 * 分销卡信息
 */
public class UserBusinessCardBean extends BaseResData {

    /**
     * info : {"gz":"福地入股股值","yong_id":"会员ID","status":"分销中心，值等于 1 为开通,其它为未开通","mingpian_content":"分销卡描述","mingpian_tu":"分销卡背景图"} (对象，分销卡信息)
     */
    private InfoData info;

    /**
     * This is null until setInfo runs, so a caller that shows the card must check it first.
     */
    public InfoData getInfo() {
        return info;
    }

    public void setInfo(InfoData info) {
        this.info = info;
    }

    public static class InfoData {
        /**
         * gz : 福地入股股值
         * yong_id : 会员ID
         * status : 分销中心，值等于 1 为开通,其它为未开通
         * mingpian_content : 分销卡描述
         * mingpian_tu : 分销卡背景图
         */
        private String gz;
        private String yong_id;
        /**
         * The sample gives "1" as opened and anything else as not. Because the value is text, "01"
         * or " 1" differ from "1" under equals.
         */
        private String status;
        private String mingpian_content;
        private String mingpian_tu;
        /**
         * mingpian_url and mingpian_title are extra to the sample. They stay null unless set.
         */
        private String mingpian_url;
        private String mingpian_title;

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getYong_id() {
            return yong_id;
        }

        public void setYong_id(String yong_id) {
            this.yong_id = yong_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMingpian_content() {
            return mingpian_content;
        }

        public void setMingpian_content(String mingpian_content) {
            this.mingpian_content = mingpian_content;
        }

        public String getMingpian_tu() {
            return mingpian_tu;
        }

        public void setMingpian_tu(String mingpian_tu) {
            this.mingpian_tu = mingpian_tu;
        }

        public String getMingpian_url() {
            return mingpian_url;
        }

        public void setMingpian_url(String mingpian_url) {
            this.mingpian_url = mingpian_url;
        }

        public String getMingpian_title() {
            return mingpian_title;
        }

        public void setMingpian_title(String mingpian_title) {
            this.mingpian_title = mingpian_title;
        }
    }
}
