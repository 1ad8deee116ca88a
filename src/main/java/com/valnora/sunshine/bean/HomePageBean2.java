/*
 * The outer class declares no fields, and all data lives in the nested InfoData, which holds eight
 * string fields with getters only.
 */
package com.valnora.sunshine.bean;

/**
 * An instance of the outer class carries nothing, so code that needs the data must use
 * HomePageBean2.InfoData directly.
 */
public class HomePageBean2 {

    public static class InfoData {
        private String nickname;
        private String gxqm;
        private String details;
        private String qiang_mum;
        private String views;
        private String face;
        private String sex;
        private String photo;

        public String getNickname() {
            return nickname;
        }

        public String getGxqm() {
            return gxqm;
        }

        public String getDetails() {
            return details;
        }

        public String getQiang_mum() {
            return qiang_mum;
        }

        public String getViews() {
            return views;
        }

        public String getFace() {
            return face;
        }

        public String getSex() {
            return sex;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
