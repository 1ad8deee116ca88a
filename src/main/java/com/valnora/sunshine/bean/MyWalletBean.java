/*
 * Pairs one InfoData record of money, yesterday and zong_money strings with a list of
 * ProfitListBean entries.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 我的钱包：余额、昨日收益、累计收益和最近的收益记录
 */
public class MyWalletBean {
    private InfoData info;
    /**
     * info and list are filled independently, so either can be null without the other.
     */
    private List<ProfitListBean> list;

    public InfoData getInfo() {
        return info;
    }

    public List<ProfitListBean> getList() {
        return list;
    }

    public static class InfoData {
        private String money;
        private String yesterday;
        private String zong_money;

        public String getMoney() {
            return money;
        }

        public String getYesterday() {
            return yesterday;
        }

        public String getZong_money() {
            return zong_money;
        }
    }
}
