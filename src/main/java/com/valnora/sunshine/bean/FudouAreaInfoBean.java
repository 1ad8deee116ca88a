package com.valnora.sunshine.bean;

/**
 * 福豆专区：我的福豆
 */
public class FudouAreaInfoBean {
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
