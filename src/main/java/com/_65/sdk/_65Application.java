/*
 * Forwards only: each override runs the framework's super call first and then the same call on one
 * YueYouApplication listener.
 */
package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The 65 proxy application that the manifest names. It hands its lifecycle calls to the channel's
 * application listener.
 */
public class _65Application extends Application {

    /**
     * Built with the object, so it already exists when the framework calls attachBaseContext,
     * which comes before onCreate.
     */
    private final IApplicationListener listener = new YueYouApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        listener.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }
}
