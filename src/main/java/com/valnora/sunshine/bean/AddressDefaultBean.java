/*
 * The default delivery address as read-only strings: address id, recipient name, mobile, region
 * and street address.
 */
package com.valnora.sunshine.bean;

/**
 * 默认收货地址
 */
public class AddressDefaultBean {
    private String address_id;
    private String name;
    private String mobile;
    private String region;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }
}
