/*
 * Station staff details nested under info: status, name, phone and village name. The status is a
 * raw string that nothing here maps to a meaning.
 */
package com.valnora.sunshine.bean;

/**
 * 村站驻站人信息
 */
public class CunStationBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String status;
        private String name;
        private String phone;
        private String cun_name;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCun_name() {
            return cun_name;
        }
    }
}
