/*
 * Holds the points page reply. It has one InfoData with the user's points, sign-in state, today's
 * sign-in count and rules, and a list of ListData rows with title, content, amount, daily limit
 * and id. All values are Strings, including flags and counts, so a reader compares or parses them
 * itself. ListData also carries is_end, which the sample does not show.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

import java.util.List;

/**
 * 我的-积分列表
 */
public class MyIntegralListBean extends BaseResData {

    /**
     * info : {"user_int":"11","user_is_sign":"0（可以签到） 1（不可以签到）","user_sign_int":"1" （今日签到的数量） ,"int_roles":"积分规则"}
     * list : [{"title":"积分","content":"内容","integral":"积分数量","int_limit":"每天上限","id":"id"}]
     */
    private InfoData info;
    /**
     * This is null until setList is called, and the rows keep whatever order the list was given
     * in.
     */
    private List<ListData> list;

    public InfoData getInfo() {
        return info;
    }

    public void setInfo(InfoData info) {
        this.info = info;
    }

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public static class InfoData {
        /**
         * user_int : 11
         * user_is_sign : 0（可以签到） 1（不可以签到）
         * user_sign_int : 1  （今日签到的数量）
         * int_roles : 积分规则
         */
        private String user_int;
        /**
         * The sample gives "0" and "1" as text, so the check must use string equality; a numeric
         * comparison would need parsing and fails on null.
         */
        private String user_is_sign;
        /**
         * Parse this before adding it to user_int, because string + would join "11" and "1" into
         * "111" instead of 12.
         */
        private String user_sign_int;
        private String int_roles;

        public String getUser_sign_int() {
            return user_sign_int;
        }

        public void setUser_sign_int(String user_sign_int) {
            this.user_sign_int = user_sign_int;
        }

        public String getUser_int() {
            return user_int;
        }

        public void setUser_int(String user_int) {
            this.user_int = user_int;
        }

        public String getInt_roles() {
            return int_roles;
        }

        public void setInt_roles(String int_roles) {
            this.int_roles = int_roles;
        }

        public String getUser_is_sign() {
            return user_is_sign;
        }

        public void setUser_is_sign(String user_is_sign) {
            this.user_is_sign = user_is_sign;
        }
    }

    public static class ListData {
        /**
         * title : 积分
         * content : 内容
         * integral : 积分数量
         * int_limit : 每天上限
         * id : id
         */
        private String title;
        private String content;
        private String integral;
        /**
         * To compare this daily cap with a count, parse both first, because string ordering ranks
         * "10" below "9".
         */
        private String int_limit;
        private String id;
        /**
         * This field is not in the sample above. It is read and written only through getIs_end and
         * setIs_end, and this class gives it no fixed meaning.
         */
        private String is_end;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getInt_limit() {
            return int_limit;
        }

        public void setInt_limit(String int_limit) {
            this.int_limit = int_limit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }
    }
}
