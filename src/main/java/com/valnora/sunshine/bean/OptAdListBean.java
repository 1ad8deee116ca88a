/*
 * Plain ad entry holding an id and an image path as strings. Unlike the list beans here, it does
 * not extend BaseResData.
 */
package com.valnora.sunshine.bean;

/**
 * 广告列表
 */
public class OptAdListBean {

    /**
     * photo : 图片路径
     * ad_id : 图片ID
     */
    private String ad_id;
    private String photo;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
