/*
 * Combines a count string, one ServiceBean record and a list of UserPhotoBean entries, each of
 * which carries only a face. ServiceBean holds a list of photo URLs plus service_name, cun_id,
 * is_station and cun_intro strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class MyVillageDetailsBean {
    /**
     * count is text and is not computed from user_photo, so it can differ from that list's size.
     */
    private String count;
    private ServiceBean service;
    private List<UserPhotoBean> user_photo;

    public String getCount() {
        return count;
    }

    public ServiceBean getService() {
        return service;
    }

    public List<UserPhotoBean> getUser_photo() {
        return user_photo;
    }

    public static class ServiceBean {
        /**
         * photo_url is a list of strings rather than a single photo string, and it may be null or
         * empty.
         */
        private List<String> photo_url;
        private String service_name;
        private String cun_id;
        private String is_station;
        private String cun_intro;

        public List<String> getPhoto_url() {
            return photo_url;
        }

        public String getService_name() {
            return service_name;
        }

        public String getCun_id() {
            return cun_id;
        }

        public String getIs_station() {
            return is_station;
        }

        public String getCun_intro() {
            return cun_intro;
        }
    }

    public static class UserPhotoBean {
        private String face;

        public String getFace() {
            return face;
        }
    }
}
