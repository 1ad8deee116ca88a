/*
 * Holds the station-head query reply as one InfoData with flags, a count, agreement text and two
 * nested lists. The lists hold station entries with a village name and time, and city entries with
 * an id and name. All three nested classes implement Serializable, so Java serialization can write
 * InfoData together with its list elements. The List objects themselves must also be serializable,
 * as ArrayList is.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

import java.io.Serializable;
import java.util.List;

/**
 * 社长 / 我的站点
 */
public class VillageHeadApplyQueryBean extends BaseResData {

    /**
     * info : {"is_station":"是否有站点(0 没有,1 有)","station_list":[{"cun_name":"村名","chu_time":"最前出的时间"}],"service_count":"服务点数量","dizhi_list":[{"id":"城市ID","name":"城市名"}],"xieyi":"协议","is_shen":"是否有申请（0已通过,1待审核,2是已拒绝,3是申请已撤销）"}
     */
    public InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public void setInfo(InfoData info) {
        this.info = info;
    }

    /**
     * The fields are public and also have getters and setters, so either path reads the same
     * value.
     */
    public static class InfoData implements Serializable {
        /**
         * is_station : 是否有站点(0 没有,1 有)
         * station_list : [{"cun_name":"村名","chu_time":"最前出的时间"}]
         * service_count : 服务点数量
         * dizhi_list : [{"id":"城市ID","name":"城市名"}]
         * xieyi : 协议
         * is_shen : 是否有申请（0已通过,1待审核,2是已拒绝,3是申请已撤销）
         */
        public String is_station;
        /**
         * The element type is the sibling nested ListData, not a class inside InfoData.
         */
        public List<ListData> station_list;
        /**
         * station_banner is not in the sample and stays null unless set.
         */
        public String station_banner;
        public String service_count;
        public List<DzListData> dizhi_list;
        public String xieyi;
        /**
         * The sample's four states are the string codes "0" to "3", so a switch on this field
         * needs String cases, and switching on a null String throws NullPointerException.
         */
        public String is_shen;

        public String getStation_banner() {
            return station_banner;
        }

        public void setStation_banner(String station_banner) {
            this.station_banner = station_banner;
        }

        public String getIs_station() {
            return is_station;
        }

        public void setIs_station(String is_station) {
            this.is_station = is_station;
        }

        public List<ListData> getStation_list() {
            return station_list;
        }

        public void setStation_list(List<ListData> station_list) {
            this.station_list = station_list;
        }

        public String getService_count() {
            return service_count;
        }

        public void setService_count(String service_count) {
            this.service_count = service_count;
        }

        public List<DzListData> getDizhi_list() {
            return dizhi_list;
        }

        public void setDizhi_list(List<DzListData> dizhi_list) {
            this.dizhi_list = dizhi_list;
        }

        public String getXieyi() {
            return xieyi;
        }

        public void setXieyi(String xieyi) {
            this.xieyi = xieyi;
        }

        public String getIs_shen() {
            return is_shen;
        }

        public void setIs_shen(String is_shen) {
            this.is_shen = is_shen;
        }
    }

    /**
     * Serializing InfoData also serializes its non-empty station_list elements, so without this
     * interface the write throws NotSerializableException.
     */
    public static class ListData implements Serializable {
        /**
         * cun_name : 村名
         * chu_time : 最前出的时间
         */
        public String cun_name;
        /**
         * chu_time is kept as raw text, and nothing here parses it into a date.
         */
        public String chu_time;

        public String getCun_name() {
            return cun_name;
        }

        public void setCun_name(String cun_name) {
            this.cun_name = cun_name;
        }

        public String getChu_time() {
            return chu_time;
        }

        public void setChu_time(String chu_time) {
            this.chu_time = chu_time;
        }
    }

    /**
     * For the same reason as ListData, dizhi_list elements are serialized with InfoData, so this
     * class must implement Serializable too.
     */
    public static class DzListData implements Serializable {
        /**
         * id : 城市ID
         * name : 城市名
         */
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
