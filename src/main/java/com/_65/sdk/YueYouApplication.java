/*
 * Implements the proxy application hooks. Each of the three proxy callbacks writes a line to
 * logcat and adds a TestLog record tagged with the matching application event. Attaching the base
 * context also installs the CrashUtils crash handler with that context. onTerminate only calls the
 * framework version.
 */
package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.rhsdk.channel.sample.TestLog;
import com.rhsdk.utils.CrashUtils;

public class YueYouApplication extends Application implements IApplicationListener {

    @Override
    public void onProxyCreate(Application application) {
        Log.e("YueYouApplication", "onProxyCreate");
        TestLog.put(new TestLog.TestRecord("RhApplication_onCreate", ""));
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.e("YueYouApplication", "onProxyAttachBaseContext");
        TestLog.put(new TestLog.TestRecord("RhApplication_attachBaseContext", ""));
        CrashUtils.getInstance().initCrashHandler(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        Log.e("YueYouApplication", "onProxyConfigurationChanged");
        TestLog.put(new TestLog.TestRecord("RhApplication_onConfigurationChanged", ""));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
