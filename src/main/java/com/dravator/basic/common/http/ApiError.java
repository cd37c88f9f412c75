package com.dravator.basic.common.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.HttpException;

/** The status and message of a failed request; the server puts the message in the body. */
public class ApiError {
    public static int code(Throwable e) {
        return e instanceof HttpException ? ((HttpException) e).code() : -1;
    }

    public static String message(Throwable e) {
        if (e instanceof HttpException) {
            try {
                JsonObject body = JsonParser.parseString(((HttpException) e).response().errorBody().string()).getAsJsonObject();
                if (body.has("message")) return body.get("message").getAsString();
            } catch (Exception ignored) {
                // not a JSON body: fall back to the exception's text
            }
        }
        return String.valueOf(e.getMessage());
    }
}
