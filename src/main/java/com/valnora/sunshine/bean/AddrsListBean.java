/*
 * One saved delivery address. It implements Serializable, so an instance can be put whole into an
 * Intent or Bundle extra. It has the same fields as the default address plus a default flag.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddrsListBean implements Serializable {
    private String address_id;
    private String name;
    private String mobile;
    private String region;
    private String address;
    /**
     * The default flag is a string, not a boolean, so callers compare its text.
     */
    private String is_default;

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

    public String getIs_default() {
        return is_default;
    }
}
