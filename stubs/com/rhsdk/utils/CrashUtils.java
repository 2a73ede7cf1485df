package com.rhsdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the RH platform SDK's crash handler: logs an uncaught exception, then hands it on to
 * the handler that was there before.
 */
public class CrashUtils implements Thread.UncaughtExceptionHandler {

    private static CrashUtils instance;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashUtils getInstance() {
        if (instance == null) {
            instance = new CrashUtils();
        }
        return instance;
    }

    public void initCrashHandler(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashUtils", "crash in " + thread.getName(), e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
