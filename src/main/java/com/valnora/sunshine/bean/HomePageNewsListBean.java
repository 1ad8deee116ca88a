package com.valnora.sunshine.bean;

public class HomePageNewsListBean {

    public static class ListBean {
    }
}
