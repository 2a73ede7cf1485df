package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game Activity's lifecycle calls, handed on by _65SDK to the channel adapter.
 */
public interface IActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity mActivity);

    void onResume(Activity mActivity);

    void onPause(Activity mActivity);

    void onDestroy(Activity mActivity);

    void onCreate(Bundle bundle, Activity mActivity);

    void onStart(Activity mActivity);

    void onStop(Activity mActivity);

    void onRestart(Activity mActivity);

    void onBackPressed(Activity mActivity);

    void onConfigurationChanged(Configuration newConfig, Activity mActivity);

    void onNewIntent(Intent newIntent, Activity mActivity);
}
