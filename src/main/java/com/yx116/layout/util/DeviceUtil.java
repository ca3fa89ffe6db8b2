/*
 * Static helpers that read device identity, build properties and process state from system
 * services and Build fields; none of them holds state. getIMEI falls back to getAndroidId, and
 * VoucherExchangeLoader uses isParallelSupported to pick its executor.
 */
package com.yx116.layout.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/** The device's ids and properties. */
public class DeviceUtil {

    /** The device id where the system gives one; else the Android id. */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            // Without the phone-state permission getDeviceId throws a SecurityException, and the
            // catch leaves imei null.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // no permission (or no phone): the Android id stands in
        }
        // A null id and an empty id both fall through to the Android id.
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceInfo(Context context) {
        // For example, manufacturer X, model Y and release 10 give "X Y Android 10".
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** True when none of the app's processes is in the foreground. */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly as the package matches, so extra processes whose names
            // add a suffix are never checked.
            if (process.processName.equals(context.getPackageName())) {
                // Any importance other than foreground, visible included, counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If the package's process is missing from the list, it is reported as foreground.
        return false;
    }

    public static boolean isParallelSupported() {
        // API 11 is the level at which AsyncTask.executeOnExecutor appeared.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isSamsung() {
        // The manufacturer string is compared without regard to case.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token selects the window, and flags 0 set no condition on hiding.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The Activity a Context belongs to, or null. */
    public static Activity getActivity(Context context) {
        // Walks down the wrapper chain. An application or service context unwraps to a base that
        // is not a ContextWrapper, which ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
