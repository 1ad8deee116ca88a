/*
 * Wraps one unread-message count, held as a string inside info.
 */
package com.valnora.sunshine.bean;

/**
 * 我的村庄 未读消息数
 */
public class ApplicantEntityMyCunMsgBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
