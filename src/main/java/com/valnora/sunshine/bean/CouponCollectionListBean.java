/*
 * Coupons listed for collection, each with an id, title, two price fields, expiry date and status.
 * All are strings, so full_price and reduce_price must be parsed before comparing them with an
 * order amount.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 领券中心：可领的优惠券
 */
public class CouponCollectionListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String coupon_id;
        private String title;
        private String reduce_price;
        private String full_price;
        private String expire_date;
        private String status;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        public String getFull_price() {
            return full_price;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getStatus() {
            return status;
        }
    }
}
