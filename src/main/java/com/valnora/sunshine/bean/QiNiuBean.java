package com.valnora.sunshine.bean;

/**
 * 七牛上传 token
 */
public class QiNiuBean {
    private String token;

    public String getToken() {
        return token;
    }
}
