/*
 * Holds a single money string, null when absent.
 */
package com.valnora.sunshine.bean;

/**
 * 分享获得的收益
 */
public class ShareBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
