package com.pudding;

import android.content.Context;

/**
 * Stand-in for the outside loader library (log set-up, method hooks, resource-package loader).
 * The 116 SDK's resources are the app's own here (resloader.ReflectResource finds them by name), so the loader
 * has nothing to load; the hook framework is not rebuilt.
 */
public class PUDApi {

    public static void initLog(Context context, boolean writeFile, boolean crash) {
    }

    public static void initHook(Context context) {
    }

    public static void initResLoader(Context context, String apkPath, String packageName, String hash,
                                     boolean check, String soPath, String assetsDir) {
    }
}
