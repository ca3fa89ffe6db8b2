package com.pudding.log;

import android.util.Log;

/**
 * Stand-in for the outside logging library: writes each message to the Android log under one tag;
 * the web console lines are also kept, for a page's log upload (getLogStr).
 */
public class Logger {

    private static final String TAG = "YX116";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    private static final StringBuffer webLog = new StringBuffer();

    public static void writeWebConsoleLog(String msg) {
        Log.i(TAG + "-web", String.valueOf(msg));
        webLog.append(msg).append('\n');
    }

    public static Logger getLogger() {
        return new Logger();
    }

    /** The web console lines written so far. */
    public static String getLogStr() {
        return webLog.toString();
    }
}
