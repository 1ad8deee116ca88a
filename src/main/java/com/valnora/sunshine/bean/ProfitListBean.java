/*
 * One flat record of title, money and ctime strings, with no list wrapper around it.
 */
package com.valnora.sunshine.bean;

/**
 * 收益记录
 */
public class ProfitListBean {
    private String title;
    private String money;
    private String ctime;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCtime() {
        return ctime;
    }
}
