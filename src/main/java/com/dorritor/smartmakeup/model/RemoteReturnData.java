package com.dorritor.smartmakeup.model;

/**
 * The server's reply: a result code, a message and the data.
 */
public class RemoteReturnData<T> {
    /**
     * There are no setters; Gson fills these fields from the keys code, msg and data.
     */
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
