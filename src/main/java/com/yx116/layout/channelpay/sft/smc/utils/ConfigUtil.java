/*
 * Holds the SDK's runtime settings in one process-wide instance. getInstance builds it on the
 * first call and maps the stage name to a server base address through the static table. Later
 * calls return that same object and do not use their arguments. After construction, only the auth
 * retry counter changes, through its setter.
 */
package com.yx116.layout.channelpay.sft.smc.utils;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.smc.enums.Stage;

import java.util.HashMap;
import java.util.Map;

/**
 * 构造配置工具类：对配置进行管理
 */
public class ConfigUtil {

    /**
     * Created once inside the synchronized getInstance and never reset, so it stays non-null for
     * the rest of the process.
     */
    private static ConfigUtil config;

    // 构造SMC服务器地址
    private static Map<Stage, String> REMOTE_URL_RECEIVE_ORDER_MAP = new HashMap<Stage, String>();
    static{
        REMOTE_URL_RECEIVE_ORDER_MAP.put(Stage.TEST, "http://smctest.shengpay.com/html5-gateway-general/");
        REMOTE_URL_RECEIVE_ORDER_MAP.put(Stage.PROD, "https://api.shengpay.com/html5-gateway/");
    }
    
    /**
     * Static, so the constructor overwrites it for the whole class, not just for one instance.
     */
    private static Stage targetStage = Stage.PROD; // 默认生产环境
    
    /**
     * Auth鉴权失败重试次数,初始化为0
     */
    private int authRetryCount = 0;
    /**
     * SMC服务路径
     */
    private String smcServerUrl;
    /**
     * 是否启用Debug模式
     */
    private boolean isDebug;
    
    protected ConfigUtil(Context context, String ptStageNo, boolean isDebug) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Stage.valueOf throws IllegalArgumentException for a name with no matching constant and
        // NullPointerException for null, so the instance is never created and config stays null.
        targetStage = Stage.valueOf(ptStageNo);
        // The table has entries only for TEST and PROD, so any other stage constant gets a null
        // server URL here.
        smcServerUrl = REMOTE_URL_RECEIVE_ORDER_MAP.get(targetStage);
        this.isDebug = isDebug;
    }

    /**
     * 单例返回ConfigUtil
     */
    public static synchronized ConfigUtil getInstance(Context context, String ptStageNo, boolean isDebug) {

        if (config == null) {
            config = new ConfigUtil(context, ptStageNo, isDebug);
        }
        return config;
    }

    // -----------------------------------get方法---------------------//

    public int getAuthRetryCount() {
        return authRetryCount;
    }
    
    public String getSmcServerUrl() {
        return smcServerUrl;
    }

    
    public boolean isDebug() {
        return isDebug;
    }

    // -----------------------------------set方法---------------------//

    public void setAuthRetryCount(int authRetryCount) {
        this.authRetryCount = authRetryCount;
    }


}
