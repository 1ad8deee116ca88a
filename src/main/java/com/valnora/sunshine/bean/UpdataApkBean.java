/*
 * Wraps one info object holding version, is_updates and intro strings; info is null when absent.
 */
package com.valnora.sunshine.bean;

/**
 * 新版本信息
 */
public class UpdataApkBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String version;
        /**
         * A flag kept as a string, so check it with equals instead of parsing it as a boolean.
         */
        private String is_updates;
        private String intro;

        public String getVersion() {
            return version;
        }

        public String getIs_updates() {
            return is_updates;
        }

        public String getIntro() {
            return intro;
        }
    }
}
