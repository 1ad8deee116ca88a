/*
 * Station settings nested under info: name, telephone and photo, all strings and read-only.
 */
package com.valnora.sunshine.bean;

/**
 * 村服务站 设置：名称、电话、照片
 */
public class ApplicantEntityMyCunSetInfoBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String name;
        private String tel;
        private String face;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getFace() {
            return face;
        }
    }
}
