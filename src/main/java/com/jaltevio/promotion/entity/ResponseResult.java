package com.jaltevio.promotion.entity;

/**
 * The promotion server's answer: a status code and its data.
 */
public class ResponseResult<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
