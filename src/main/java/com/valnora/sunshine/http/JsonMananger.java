/*
 * Serialises any object to a JSON string with fastjson, rethrowing any failure as HttpException.
 */
package com.valnora.sunshine.http;

import com.alibaba.fastjson.JSON;

/**
 * Json 转换
 */
public class JsonMananger {

    public static String beanToJson(Object obj) throws HttpException {
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            throw new HttpException(e);
        }
    }
}
