/*
 * A read-only pair of strings: src and price.
 */
package com.valnora.sunshine.bean;

public class GoodsDetailsGGData {
    private String src;
    private String price;

    public String getSrc() {
        return src;
    }

    public String getPrice() {
        return price;
    }
}
