package com.valnora.sunshine.bean;

public class NewsDetailsBean {

    public static class CommentListBean {
    }
}
