/*
 * Carries a goods_list of product rows, each with id, title, intro, two price strings, a sold
 * count and a photo. The class has no setters or constructors, so every field keeps its null
 * default unless it is filled reflectively.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 扶贫助农商品
 */
public class HelpDisabledListBean {
    private List<ListData> goods_list;

    public List<ListData> getGoods_list() {
        return goods_list;
    }

    public static class ListData {
        private String goods_id;
        private String title;
        private String intro;
        /**
         * mall_price and price are stored separately as text, and neither is derived from the
         * other, so callers parse each one themselves.
         */
        private String mall_price;
        private String price;
        private String sold_num;
        private String photo;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getMall_price() {
            return mall_price;
        }

        public String getPrice() {
            return price;
        }

        public String getSold_num() {
            return sold_num;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
