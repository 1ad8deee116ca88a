/*
 * Holds one InfoData record of account fields: user_id, nickname, face, sex, account, mobile,
 * is_bind_service and password, all as strings. Only mobile and password have setters, so those
 * two can change after the record is filled while the rest stay as loaded.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;

/**
 * 登录
 */
public class LoginBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    /**
     * InfoData is Serializable on its own but the outer LoginBean is not, so persist or pass the
     * InfoData rather than the wrapper. Because it is a static nested class, it holds no reference
     * to an outer instance.
     */
    public static class InfoData implements Serializable {
        private String user_id;
        private String nickname;
        private String face;
        private String sex;
        private String account;
        private String mobile;
        private String is_bind_service;
        private String password;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getSex() {
            return sex;
        }

        public String getAccount() {
            return account;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIs_bind_service() {
            return is_bind_service;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
