/*
 * Holds the mutable static settings the SDK reads at run time: the product id and signing key for
 * requests, screen orientation, debug flag, the directory and file names used for patch storage,
 * and the server endpoints. The combined paths and the two API URLs are built once when the class
 * is initialised, from the fields above them, so later changes to those fields do not change them.
 */
package com.yx116.gamesdk.config;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.model.params.YX116ScreenType;

import java.io.File;

public class SdkConfig {

    public static String productId;
    public static String signKey;
    public static int screenType = YX116ScreenType.SCREEN_LAND;
    public static boolean debugEnabled = true;
    public static String customChannel = "";

    //01 常量设置
    public static String sdkDirName = "YX116SDK";
    public static String patchDirName = "yx116FixPatch";
    public static String tempDirName = "yx116ApkTemp";
    /**
     * Gives a relative path such as "YX116SDK/yx116FixPatch" on a '/' separator; HotUpdateTask
     * places it under the app's files directory.
     */
    public static String patchDir = sdkDirName + File.separator + patchDirName;
    public static String tempDir = sdkDirName + File.separator + tempDirName;
    public static String patchPackageName = "yx116FixPackage.zip";
    public static String resApkName = "yx116ResApk.apk";
    public static String patchApkName = "yx116FixPatch.apk";
    public static String logDirName = "Log";
    public static String crashDirName = "Crash";
    public static String PACKAGE_NAME = "null";

    //02 域名设置类
    public static final String baseUrl = resolveBaseUrl();
    /**
     * Static fields initialise from top to bottom, so baseUrl is already set here and this becomes
     * the base URL followed by "Api/hotUpdata".
     */
    public static String hotUpdateUrl = baseUrl + "Api/hotUpdata";
    public static String checkUpdateUrl = baseUrl + "Api/checkUpdata";

    /**
     * Chooses the base URL by switching on a fixed selector; since the selector is 1, the first
     * branch's HTTPS address is returned.
     */
    private static final String resolveBaseUrl() {
        String url = "";
        switch (1) {
            case 1:
                url = "https://api.gamesdk.example/";
                break;
            case 2:
                url = "http://api.gamesdk.example/";
                break;
            default:
                url = "https://api.gamesdk.example/";
                break;
        }
        return url;
    }

    public SdkConfig() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
