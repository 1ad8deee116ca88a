/*
 * Models a grouped list: each ListBean pairs one TitleBean header with a shu list of ShuBean rows.
 * The header holds shijian, riqi, shou and zhi, and each row holds id, photo, qudao, yong, type
 * and money, all as strings. The nested types are static, so each can be built or used on its own.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class RememberFeelingListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One group; title and shu are independent, so either can be null while the other is present.
     */
    public static class ListBean {
        private TitleBean title;
        /**
         * Rows belonging only to this group's title; an empty or null list means a header with no
         * rows.
         */
        private List<ShuBean> shu;

        public TitleBean getTitle() {
            return title;
        }

        public List<ShuBean> getShu() {
            return shu;
        }
    }

    /**
     * Header values are separate strings and are not computed from the rows in shu.
     */
    public static class TitleBean {
        private String shijian;
        private String riqi;
        private String shou;
        private String zhi;

        public String getShijian() {
            return shijian;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getShou() {
            return shou;
        }

        public String getZhi() {
            return zhi;
        }
    }

    /**
     * Every field is text, including money and type, so parse or compare by equals before use.
     */
    public static class ShuBean {
        private String id;
        private String photo;
        private String qudao;
        private String yong;
        private String type;
        private String money;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getQudao() {
            return qudao;
        }

        public String getYong() {
            return yong;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
