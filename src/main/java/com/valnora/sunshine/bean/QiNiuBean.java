/*
 * Holds one token string; unlike most beans here it has a setter, so it can be replaced.
 */
package com.valnora.sunshine.bean;

/**
 * 七牛云上传凭证
 */
public class QiNiuBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
