package com.valnora.sunshine.base;

/**
 * 回调基类
 */
public interface IBaseView {

    /**
     * 开始请求
     */
    void loadStart(int tag);

    /**
     * 加载完毕
     */
    void loadComplete(String msg);

    /**
     * 加载失败
     */
    void loadFailure(String errMsg);

    /**
     * 加载失败，带dialog
     */
    void loadFailureDialog(String errMsg);
}
