/*
 * Holds user_int as a string inside info, so it must be parsed before arithmetic.
 */
package com.valnora.sunshine.bean;

/**
 * 福豆专区：我的福豆
 */
public class FudouAreaInfoBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String user_int;

        public String getUser_int() {
            return user_int;
        }
    }
}
