/*
 * Holds the server's answer about a chunked upload. status and isFinish only have getters, while
 * filePath and originName can also be set after the object is built.
 */
package com.dravator.basic.dao.model.others.jsbridge;

/**
 * 分片上传信息：isFinish 服务端已有完整文件；status 为 "201" 时文件已合并完成
 */
public class XhJsUploadInfoBean {
    private String status;
    private boolean isFinish;
    private String filePath;
    private String originName;

    public String getStatus() {
        return status;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }
}
