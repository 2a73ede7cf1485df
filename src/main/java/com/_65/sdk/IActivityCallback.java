/*
 * Lists the lifecycle calls that _65SDK forwards one for one to the registered callback, each with
 * the Activity that _65SDK.init stored as its last argument, so an adapter sees the game's calls
 * in the order the game makes them.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game Activity's lifecycle calls, handed on by _65SDK to the channel adapter.
 */
public interface IActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onCreate(Bundle bundle, Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig, Activity activity);

    void onNewIntent(Intent newIntent, Activity activity);
}
