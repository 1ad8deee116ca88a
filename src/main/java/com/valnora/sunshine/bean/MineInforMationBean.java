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
        private String face;
        private String nickname;
        private String sex;
        private String cun_id;
        private String cun_name;
        private String status;
        private String id_number;
        private String real_name;
        private String is_station;
        private String is_can;
        private String car_people;
        private String is_new;

        public String getIs_bind_service() {
            return is_bind_service;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getCun_id() {
            return cun_id;
        }

        public String getCun_name() {
            return cun_name;
        }

        public String getStatus() {
            return status;
        }

        public String getId_number() {
            return id_number;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIs_station() {
            return is_station;
        }

        public String getIs_can() {
            return is_can;
        }

        public String getCar_people() {
            return car_people;
        }

        public String getIs_new() {
            return is_new;
        }
    }
}
