/*
 * The same envelope shape, with the text under msg; codes such as 201 or 0 count as failure.
 */
package com.dravator.basic.common.base;

/**
 * 接口返回：code 为 200 时成功，数据在 obj 中
 */
public class ObjResponse<T> {
    private int code;
    private String msg;
    private T obj;

    public boolean isSuccess() {
        return code == 200;
    }

    public T getObj() {
        return obj;
    }
}
