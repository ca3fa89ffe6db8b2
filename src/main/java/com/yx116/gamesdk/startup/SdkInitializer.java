/*
 * Installs a process-wide default uncaught-exception handler. The handler writes each crash's
 * stack trace to a text file named by the time under the app's private files directory, then
 * passes the same crash on to the handler that was installed before. The singleton keeps no fields
 * of its own; the crash directory and the previous handler are captured as locals when init runs.
 */
package com.yx116.gamesdk.startup;

import android.content.Context;

import com.yx116.gamesdk.config.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Release start-up: keeps each uncaught crash in files/YX116SDK/Crash/<time>.txt, then hands it
 * to the handler that was there before.
 */
public class SdkInitializer {
    private static SdkInitializer instance;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    /**
     * Calling init again puts a second handler in front of the first, so each crash would then be
     * written twice.
     */
    public void init(Context context) {
        final File dir = new File(context.getFilesDir(), SdkConfig.sdkDirName + File.separator + SdkConfig.crashDirName);
        // Captured before it is replaced, so the crash still reaches it after the file is saved.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // Any failure while writing is swallowed, so the previous handler is always
                // called.
                try {
                    // Created at crash time. A false result, for example when the directory
                    // already exists, is ignored.
                    dir.mkdirs();
                    // The name is the epoch milliseconds, e.g. 1700000000123.txt, so two crashes
                    // in the same millisecond would share a file.
                    PrintStream out = new PrintStream(new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt")));
                    e.printStackTrace(out);
                    out.close();
                } catch (Exception ignored) {
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
