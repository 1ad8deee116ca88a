/*
 * Wraps one InfoData with nickname, face, shou and fa, each a string read through a getter. The
 * info field is null until filled, so check it before calling getters on it.
 */
package com.valnora.sunshine.bean;

/**
 * 我的红包信息
 */
public class MyRedPacketInfoBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String nickname;
        private String face;
        private String shou;
        private String fa;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getShou() {
            return shou;
        }

        public String getFa() {
            return fa;
        }
    }
}
