package com.rhsdk.platform;

/**
 * Stand-in for the RH platform SDK (a service that can't be had here).
 */
public interface RhInitListener {

    void onSuccess();

    void onFailed(String reason);
}
