/*
 * A generic server envelope; each request chooses T, the type read into data.
 */
package com.dravator.basic.common.base;

/**
 * 接口返回：code 为 200 时成功，数据在 data 中
 */
public class BaseResponse3<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }
}
