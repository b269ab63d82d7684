package com.galvodex.socialonthemoon.entity;

/**
 * Envelope of every answer: {"code":int,"msg":String,"data":...,"total":int}. total is the page count.
 */
public class BaseBean<T> {
    public T data;
    private int code;
    private String msg;
    private int total;

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }
}
