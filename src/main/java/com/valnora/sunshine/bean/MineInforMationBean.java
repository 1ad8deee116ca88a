/*
 * Combines two independent records: an InfoData with sixteen string fields, and a CouponData with
 * one coupon's id, reduction and expiry. Either record may be null on its own.
 */
package com.valnora.sunshine.bean;

/**
 * 我的信息
 */
public class MineInforMationBean {
    private InfoData info;
    /**
     * coupon is a single object, not a list, so each instance carries at most one coupon.
     */
    private CouponData coupon;

    public InfoData getInfo() {
        return info;
    }

    public CouponData getCoupon() {
        return coupon;
    }

    public static class CouponData {
        private String coupon_id;
        /**
         * reduce_price is a string amount, so parse it before doing arithmetic.
         */
        private String reduce_price;
        /**
         * expire_date is kept as text in whatever form it arrives, and parsing it is left to the
         * caller.
         */
        private String expire_date;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        public String getExpire_date() {
            return expire_date;
        }
    }

    /**
     * Flags such as is_bind_service, is_station, is_can and is_new are strings, not booleans, so
     * callers compare their text rather than testing truth.
     */
    public static class InfoData {
        private String is_bind_service;
        private String new_juan;
        private String im_name;
        private String im_pwd;
        private String face;
        private String nickname;
        private String sex;
        /**
         * cun_id and cun_name form an id/name pair, with the same naming as the location fields in
         * HomePageBean.Info.
         */
        private String cun_id;
        private String cun_name;
        private String status;
        private String id_number;
        private String real_name;
        private String is_station;
        private String is_can;
        private String car_people;
        private String is_new;

        public String getIs_bind_service() {
            return is_bind_service;
        }

        public String getNew_juan() {
            return new_juan;
        }

        public String getIm_name() {
            return im_name;
        }

        public String getIm_pwd() {
            return im_pwd;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getCun_id() {
            return cun_id;
        }

        public String getCun_name() {
            return cun_name;
        }

        public String getStatus() {
            return status;
        }

        public String getId_number() {
            return id_number;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIs_station() {
            return is_station;
        }

        public String getIs_can() {
            return is_can;
        }

        public String getCar_people() {
            return car_people;
        }

        public String getIs_new() {
            return is_new;
        }
    }
}
