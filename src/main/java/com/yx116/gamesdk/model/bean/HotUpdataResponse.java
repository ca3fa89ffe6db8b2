/*
 * Server reply for a hot-update check. It adds string fields for state, versions, URL and MD5,
 * plus an integer mandatory flag, to the shared result wrapper, and exposes them only through
 * getters.
 */
package com.yx116.gamesdk.model.bean;

import com.syvavel.channel.bean.response.ResultWrapper;

/**
 * Api/hotUpdata 的返回：updataState 为 "0" 时无热更，否则 downloadUrl 为补丁包，superver/sdkver 为补丁目录，
 * mandatoryUpdate 为 1 时强制更新
 */
public class HotUpdataResponse extends ResultWrapper {
    private String updataState;
    private String superver;
    private String sdkver;
    private String downloadUrl;
    private String md5;
    /**
     * A primitive int, so it reads 0 unless assigned, which is the non-mandatory case.
     */
    private int mandatoryUpdate;

    public String getUpdataState() {
        return updataState;
    }

    public String getSuperver() {
        return superver;
    }

    public String getSdkver() {
        return sdkver;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getMandatoryUpdate() {
        return mandatoryUpdate;
    }
}
