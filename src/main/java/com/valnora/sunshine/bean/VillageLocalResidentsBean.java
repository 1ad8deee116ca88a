/*
 * Gathers a resident count, an optional station person, three status strings, a reason and a
 * resident list. Each status is a separate string, so the class does not keep them consistent;
 * callers combine them.
 */
package com.valnora.sunshine.bean;

import java.util.List;

public class VillageLocalResidentsBean {
    /**
     * Kept as text and not computed from list, so it can differ from getList().size().
     */
    private String count;
    /**
     * Null when absent, so check it before reading face or nickname.
     */
    private StationBean station;
    private String station_status;
    private String cun_status;
    private String my_status;
    /**
     * Text kept alongside the statuses; nothing here ties it to any particular status value.
     */
    private String reason;
    private List<ListData> list;

    public String getCount() {
        return count;
    }

    public StationBean getStation() {
        return station;
    }

    public String getStation_status() {
        return station_status;
    }

    public String getCun_status() {
        return cun_status;
    }

    public String getMy_status() {
        return my_status;
    }

    public String getReason() {
        return reason;
    }

    public List<ListData> getList() {
        return list;
    }

    public static class StationBean {
        private String face;
        private String nickname;

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * Holds only user_id, face and nickname; it shares no type with StationBean even though both
     * carry face and nickname.
     */
    public static class ListData {
        private String user_id;
        private String face;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getFace() {
            return face;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
