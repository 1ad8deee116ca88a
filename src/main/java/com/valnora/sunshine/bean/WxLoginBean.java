/*
 * Carries the access_token, openid and unionid strings from one response, each null when absent.
 */
package com.valnora.sunshine.bean;

/**
 * 微信授权 access_token 接口返回
 */
public class WxLoginBean {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
