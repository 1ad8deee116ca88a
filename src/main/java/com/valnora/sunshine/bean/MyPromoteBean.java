/*
 * Wraps one InfoData with invite_num and integral, both stored as strings that callers must parse
 * before any arithmetic.
 */
package com.valnora.sunshine.bean;

/**
 * 推广中心信息
 */
public class MyPromoteBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String invite_num;
        private String integral;

        public String getInvite_num() {
            return invite_num;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
