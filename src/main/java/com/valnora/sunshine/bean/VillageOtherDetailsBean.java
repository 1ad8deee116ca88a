/*
 * Wraps one info object with service_name, cun_intro, two counts, id, nickname, face and mt, all
 * strings. Info and each field are null when absent, so reads need a null check at both levels.
 */
package com.valnora.sunshine.bean;

public class VillageOtherDetailsBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String service_name;
        private String cun_intro;
        /**
         * The counts are text; parse them before comparing or summing, since "10" orders before
         * "9" as strings.
         */
        private String user_count;
        private String art_count;
        private String id;
        private String nickname;
        private String face;
        private String mt;

        public String getService_name() {
            return service_name;
        }

        public String getCun_intro() {
            return cun_intro;
        }

        public String getUser_count() {
            return user_count;
        }

        public String getArt_count() {
            return art_count;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getMt() {
            return mt;
        }
    }
}
