/*
 * Server reply for a full-package update check. It adds status, description text, download URL and
 * MD5 strings to the shared result wrapper, readable only through getters.
 */
package com.yx116.gamesdk.model.bean;

import com.syvavel.channel.bean.response.ResultWrapper;

/**
 * Api/checkUpdata 的返回：updataStatus 为 "1" 时有新的游戏包，content 为更新说明，downloadUrl 为下载地址
 */
public class UpdataResponse extends ResultWrapper {
    private String updataStatus;
    private String content;
    private String downloadUrl;
    private String md5;

    public String getUpdataStatus() {
        return updataStatus;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }
}
