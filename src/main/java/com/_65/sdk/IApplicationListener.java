/*
 * Gets the proxy application's three calls, each only after the Application's own super call has
 * returned.
 */
package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's application callbacks, which the 65 proxy application hands its own calls to.
 */
public interface IApplicationListener {

    void onProxyCreate(Application application);

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);
}
