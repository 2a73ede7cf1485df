/*
 * Keeps the one shared SDK object: init stores the Activity, loads the shipped config and creates
 * the user plug-in, after which the config is read back through getSDKParams, e.g. by ParamsUtil.
 * Every result funnels through the on...Result methods into a single listener, only the code
 * telling them apart. The lifecycle methods pass each call, plus the stored Activity, to the
 * registered callback; both listener and callback are used without null checks.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The game's entry to the 65 SDK. init reads the config shipped in the assets and creates the user
 * plug-in. The adapter's results reach the one listener that the game sets, and the game's Activity
 * hands its lifecycle calls on to the callback that the adapter registered.
 */
public class _65SDK {

    /**
     * Gets every code and message that the adapter reports.
     */
    public interface ResultListener {
        void onResult(int code, String msg);
    }

    /**
     * Created on first getInstance and never replaced, so every caller shares the same config, uid
     * and listener.
     */
    private static _65SDK instance;
    private Activity context;
    private SDKParams sdkParams;
    private _65UserAdapter user;
    private ResultListener listener;
    private IActivityCallback activityCallback;
    private String uid;

    private _65SDK() {
    }

    public static _65SDK getInstance() {
        if (instance == null) {
            instance = new _65SDK();
        }
        return instance;
    }

    /**
     * The config must be loaded before the user plug-in is created; the tests see "1 init success"
     * reported by the time init returns, so setListener has to come first. A missing config file
     * stops init with an IllegalStateException before any plug-in exists.
     */
    public void init(Activity activity) {
        this.context = activity;
        try (InputStream in = activity.getAssets().open("_65_sdk_config.properties")) {
            sdkParams = new SDKParams(in);
        } catch (IOException e) {
            throw new IllegalStateException("the SDK config is missing from the assets", e);
        }
        user = new YueYouUser(activity);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public _65UserAdapter getUser() {
        return user;
    }

    /**
     * Null until a login reply with code "0" sets it through AsynTaskDelegateBase.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    /**
     * Codes seen in the tests: 1 init success, 4 login accepted, 5 login refused, 10 and 11 pay
     * success and failure.
     */
    public void onInitResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLogoutResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onSwitchAccount(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onPayResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onCreate(Bundle bundle) {
        activityCallback.onCreate(bundle, context);
    }

    public void onStart() {
        activityCallback.onStart(context);
    }

    public void onResume() {
        activityCallback.onResume(context);
    }

    public void onPause() {
        activityCallback.onPause(context);
    }

    public void onStop() {
        activityCallback.onStop(context);
    }

    public void onRestart() {
        activityCallback.onRestart(context);
    }

    public void onDestroy() {
        activityCallback.onDestroy(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data, context);
    }

    public void onNewIntent(Intent newIntent) {
        activityCallback.onNewIntent(newIntent, context);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        activityCallback.onConfigurationChanged(newConfig, context);
    }

    public void onBackPressed() {
        activityCallback.onBackPressed(context);
    }
}
