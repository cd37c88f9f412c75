package com.dravator.basic.common.base;

/** A plain answer of the server: code 200 on success and a message. */
public class CommonResponse {
    private int code;
    private String message;
    /** The answer's text, in answers that carry it under this name. */
    public String _response;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
