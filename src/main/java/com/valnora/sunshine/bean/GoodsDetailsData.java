/*
 * Product detail response: mc_code at the top level and an info block holding the product fields.
 * The info block also holds spec groups, gallery pictures, rush-sale timing, share data and shop
 * data. FilterSpecBean groups each hold ItemBean options, and PicListBean entries hold picture
 * URLs. GroupBuyingGoodsDetailsData extends this class, so any change here also reaches
 * group-buying details.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class GoodsDetailsData {
    /**
     * Lives beside info, not inside it, so it is read from the outer object.
     */
    private String mc_code;
    private InfoBean info;

    public String getMc_code() {
        return mc_code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String goods_id;
        private String title;
        private String photo;
        private String mall_price;
        private String price;
        private String fan_integral;
        /**
         * Each group pairs a title with its selectable items, and the list order is the order
         * delivered.
         */
        private List<FilterSpecBean> filter_spec;
        private List<PicListBean> pic_list;
        private String details;
        private String totalnum;
        private String rush_type;
        /**
         * is_rush and rush_type are raw strings that nothing here interprets.
         */
        private String is_rush;
        /**
         * now_time arrives with end_time, so remaining time can be taken as their difference
         * without the device clock. For example, now "940" and end "1000" leave 60 units, and the
         * unit is not fixed by this class.
         */
        private String now_time;
        private String end_time;
        private String sold_num;
        /**
         * num, totalnum and sold_num are three separate strings, so picking the wrong one gives a
         * different count.
         */
        private String num;
        private String views;
        private String shop_logo;
        private String fx_url;
        private String shop_name;
        private String fx_jian_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getMall_price() {
            return mall_price;
        }

        /**
         * mall_price is the only field with a setter, so it is the only value a screen can
         * overwrite in place.
         */
        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getPrice() {
            return price;
        }

        public String getFan_integral() {
            return fan_integral;
        }

        public List<FilterSpecBean> getFilter_spec() {
            return filter_spec;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public String getDetails() {
            return details;
        }

        public String getTotalnum() {
            return totalnum;
        }

        public String getRush_type() {
            return rush_type;
        }

        public String getIs_rush() {
            return is_rush;
        }

        public String getNow_time() {
            return now_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getSold_num() {
            return sold_num;
        }

        public String getNum() {
            return num;
        }

        public String getViews() {
            return views;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getFx_url() {
            return fx_url;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getFx_jian_price() {
            return fx_jian_price;
        }

        /**
         * Gallery entry holding one photo URL string.
         */
        public static class PicListBean {
            private String photo_url;

            public String getPhoto_url() {
                return photo_url;
            }
        }

        /**
         * 规格组：组名和可选项
         */
        public static class FilterSpecBean {
            private String title;
            private List<ItemBean> items;

            public String getTitle() {
                return title;
            }

            public List<ItemBean> getItems() {
                return items;
            }

            /**
             * An option inside a spec group, carrying item_id and item text.
             */
            public static class ItemBean {
                private String item_id;
                private String item;

                public String getItem_id() {
                    return item_id;
                }

                public String getItem() {
                    return item;
                }
            }
        }
    }
}
