/*
 * Generic response envelope with an integer code, a message and a payload of type T, all
 * read-only.
 */
package com.valnora.sunshine.base;

/**
 * 接口返回数据
 */
public class BaseResData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
