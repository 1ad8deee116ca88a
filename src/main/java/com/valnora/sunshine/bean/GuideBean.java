/*
 * Wraps a single InfoData with a title and a content string, and each getter returns null when its
 * field was never filled.
 */
package com.valnora.sunshine.bean;

/**
 * 用户协议和隐私政策
 */
public class GuideBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
