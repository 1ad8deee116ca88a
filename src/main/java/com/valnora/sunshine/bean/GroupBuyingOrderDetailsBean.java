/*
 * Flat group-buying order detail with order and group ids, a status code and its text, the goods
 * line, the money parts, the recipient, and creation and payment times. good_money and freight are
 * separate strings, for example "39.00" and "5.00" sum to 44.00, and nothing here adds them.
 */
package com.valnora.sunshine.bean;

/**
 * 拼团订单详情
 */
public class GroupBuyingOrderDetailsBean {
    private String order_id;
    private String tuan_id;
    /**
     * Both the code and the ready-made label arrive, so display can use status_name while
     * branching uses status.
     */
    private String status;
    private String status_name;
    private String goods_id;
    private String goods_name;
    private String photo;
    private String key_name;
    private String price;
    private String num;
    private String good_money;
    private String freight;
    private String name;
    private String mobile;
    private String address;
    private String create_time;
    private String pay_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getTuan_id() {
        return tuan_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getGood_money() {
        return good_money;
    }

    public String getFreight() {
        return freight;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }
}
