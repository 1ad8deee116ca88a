/*
 * Groups the home-page reply. It holds a single ad, a list of ads of the same AdListData type, and
 * article and video lists that reuse the item type nested in HomePageNewsListBean.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

import java.util.List;

/**
 * 首页列表
 */
public class HomeListBean extends BaseResData {
    /**
     * The fields are public as well as having getters, so callers can read or replace them
     * directly without the setters.
     */
    public AdListData ad;
    public List<AdListData> ad_list;
    /**
     * article_list and video_list share one element type, so the same item fields serve both
     * lists.
     */
    public List<HomePageNewsListBean.ListBean> article_list;
    public List<HomePageNewsListBean.ListBean> video_list;

    public AdListData getAd() {
        return ad;
    }

    public void setAd(AdListData ad) {
        this.ad = ad;
    }

    public List<AdListData> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdListData> ad_list) {
        this.ad_list = ad_list;
    }

    public List<HomePageNewsListBean.ListBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<HomePageNewsListBean.ListBean> article_list) {
        this.article_list = article_list;
    }

    public List<HomePageNewsListBean.ListBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<HomePageNewsListBean.ListBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Used both for the single ad and for each ad_list element. app_type is kept as text and
     * nothing here interprets it.
     */
    public static class AdListData {
        /**
         * goods_id : 广告ID
         * photo : 图片
         * app_type : app_type
         */
        private String goods_id;
        private String photo;
        private String app_type;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }
    }
}
