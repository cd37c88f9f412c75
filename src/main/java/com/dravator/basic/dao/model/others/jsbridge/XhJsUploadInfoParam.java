/*
 * Describes a file to be uploaded in chunks. As a BaseParam, only the fields left non-null appear,
 * under their field names, in the map from getMapNotNull.
 */
package com.dravator.basic.dao.model.others.jsbridge;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * 分片上传参数
 */
public class XhJsUploadInfoParam extends BaseParam {
    /**
     * The boxed Integer fields stay null until their setters run, so an unset chunkSize or chunks
     * is left out of the map instead of appearing as 0.
     */
    private Integer chunkSize;
    private Integer chunks;
    private String md5;
    private String name;
    /** JSON：infoType、fileType（1 视频） */
    private String extendParam;

    public void setChunkSize(Integer chunkSize) {
        this.chunkSize = chunkSize;
    }

    public Integer getChunks() {
        return chunks;
    }

    public void setChunks(Integer chunks) {
        this.chunks = chunks;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }
}
