package com.yx116.layout.util;

/** Whether requests run in parallel on the thread pool. */
public class TaskUtils {

    public static boolean useThreadPool() {
        return DeviceUtil.isParallelSupported();
    }
}
