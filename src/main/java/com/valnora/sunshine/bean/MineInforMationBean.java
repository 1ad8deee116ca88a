package com.valnora.sunshine.bean;

/**
 * 我的信息
 */
public class MineInforMationBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String is_bind_service;

        public String getIs_bind_service() {
            return is_bind_service;
        }
    }
}
