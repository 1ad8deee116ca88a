/*
 * Holds a list of record entries. Each entry has an id, a time, three amount strings, bank details
 * and a status. Only the entry type implements Serializable, so a single entry can go through Java
 * serialization but the wrapper cannot.
 */
package com.valnora.sunshine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordListBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    /**
     * Serializable lets one entry be passed on its own, for example as a Serializable extra to
     * another screen.
     */
    public static class ListData implements Serializable {
        private String cash_id;
        private String addtime;
        private String fenhong;
        /**
         * Amounts stay strings; parse them before summing, for example "1.5" plus "2" gives 3.5.
         */
        private String balance;
        private String fund;
        private String bank_name;
        private String bank_num;
        private String bank_realname;
        /**
         * Kept as text; compare with equals, and treat null separately.
         */
        private String status;

        public String getCash_id() {
            return cash_id;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getFenhong() {
            return fenhong;
        }

        public String getBalance() {
            return balance;
        }

        public String getFund() {
            return fund;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getBank_realname() {
            return bank_realname;
        }

        public String getStatus() {
            return status;
        }
    }
}
