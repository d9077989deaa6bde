package com.fenrivan.net.NetworkTools;

/**
 * The server's answer: {"code":…, "msg":…, "data":…}. Code 200 is success.
 */
public class Response<T> {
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
