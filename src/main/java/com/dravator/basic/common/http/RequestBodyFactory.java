/*
 * Turns a map of text fields, and optionally a map of byte arrays, into one form-type multipart
 * body: text parts first, then files, each in its map's iteration order.
 */
package com.dravator.basic.common.http;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 构建 multipart/form-data 请求体
 */
public class RequestBodyFactory {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static RequestBody createMultipart(Map<String, String> params) {
        // A null files map gives a body of text fields only.
        return createMultipartWithFiles(params, null);
    }

    /** files: 表单字段名 -> 文件内容，字段名也作文件名 */
    public static RequestBody createMultipartWithFiles(Map<String, String> params, Map<String, byte[]> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        if (files != null) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getKey(), RequestBody.create(OCTET_STREAM, e.getValue()));
            }
        }
        // With empty params and no files there is no part, and OkHttp's build() throws because a
        // multipart body needs at least one.
        return builder.build();
    }
}
