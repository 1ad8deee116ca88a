/*
 * Holds one img string, null when absent.
 */
package com.valnora.sunshine.bean;

public class VillageHeadApplyCodeBean {
    private String img;

    public String getImg() {
        return img;
    }
}
