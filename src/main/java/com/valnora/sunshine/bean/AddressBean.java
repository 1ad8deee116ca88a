/*
 * Province, city and area tree. Each province lists its cities and each city lists its areas, and
 * each level carries an id and a name. Coordinates appear only at the area level. Only getters
 * exist, so nothing in these classes fills or changes the lists.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 省市区数据（assets/ffz_city.json）
 */
public class AddressBean {
    private List<ProvinceData> province;

    public List<ProvinceData> getProvince() {
        return province;
    }

    public static class ProvinceData {
        private String id;
        private String name;
        private List<CityData> city;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityData> getCity() {
            return city;
        }
    }

    public static class CityData {
        private String id;
        private String name;
        private List<AreaData> area;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<AreaData> getArea() {
            return area;
        }
    }

    public static class AreaData {
        private String id;
        private String name;
        /**
         * Longitude and latitude are kept as strings, so callers must parse them before any
         * numeric use.
         */
        private String lng;
        private String lat;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
