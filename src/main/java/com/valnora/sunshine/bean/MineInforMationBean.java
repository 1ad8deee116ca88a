package com.valnora.sunshine.bean;

/**
 * 我的信息
 */
public class MineInforMationBean {
    private InfoData info;
    private CouponData coupon;

    public InfoData getInfo() {
        return info;
    }

    public CouponData getCoupon() {
        return coupon;
    }

    public static class CouponData {
        private String coupon_id;
        private String reduce_price;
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

    public static class InfoData {
        private String is_bind_service;
        private String new_juan;
        private String im_name;
        private String im_pwd;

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
    }
}
