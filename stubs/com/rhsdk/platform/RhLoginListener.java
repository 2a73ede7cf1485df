package com.rhsdk.platform;

import com.rhsdk.RhToken;

/**
 * Stand-in for the RH platform SDK (a sign-in service that can't be had here).
 */
public interface RhLoginListener {

    void onSuccess(RhToken token);

    void onFailed(String reason);

    void onCancel();
}
