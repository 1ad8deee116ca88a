/*
 * Holds a count_sign string, a day_7_rule text and a list of day entries. Each entry has day,
 * week, is_sign and integral strings.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 签到：连续签到天数、规则和本周七天
 */
public class SignBean {
    private String count_sign;
    private String day_7_rule;
    /**
     * Length is not fixed by this class, so index positions only after checking size.
     */
    private List<ListData> list;

    public String getCount_sign() {
        return count_sign;
    }

    public String getDay_7_rule() {
        return day_7_rule;
    }

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String day;
        private String week;
        /**
         * A flag kept as a string; compare it with equals and treat null as its own case.
         */
        private String is_sign;
        private String integral;

        public String getDay() {
            return day;
        }

        public String getWeek() {
            return week;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
