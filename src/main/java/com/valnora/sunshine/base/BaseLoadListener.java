package com.valnora.sunshine.base;

/**
 * 通用加载数据回调
 */
public interface BaseLoadListener<T> {
    /**
     * 开始
     */
    void loadStart();

    /**
     * 加载完毕
     */
    void loadComplete();

    /**
     * 加载成功
     */
    void loadSuccess(T data, String msg);

    /**
     * 加载失败
     */
    void loadFailure(String errMsg);

    /**
     * 加载失败，带dialog
     */
    void loadFailureDialog(String msg);
}
