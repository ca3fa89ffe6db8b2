/*
 * Mutable holder for one hot-update patch record: update state, super and SDK versions, download
 * URL, MD5 and the unpacked directory path. Each value is a plain string with a setter, and
 * nothing is parsed or checked here.
 */
package com.yx116.gamesdk.model.bean;

/**
 * 一个热更补丁包：更新状态、版本、下载地址、md5 和解压目录
 */
public class BundleInfo {
    /**
     * Kept as text like every field here, so comparing states or versions is left to the caller.
     */
    private String updataState;
    private String superVersion;
    private String sdkVersion;
    private String downLoadUrl;
    private String md5;
    private String path;

    public String getUpdataState() {
        return updataState;
    }

    public void setUpdataState(String updataState) {
        this.updataState = updataState;
    }

    public String getSuperVersion() {
        return superVersion;
    }

    public void setSuperVersion(String superVersion) {
        this.superVersion = superVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
