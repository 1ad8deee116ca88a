/*
 * Checked exception that carries another throwable only as its cause.
 */
package com.valnora.sunshine.http;

/**
 * 请求异常
 */
public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
