/*
 * Exposes the user side of _65SDK by passing each call to the YueYouSDK singleton, using the
 * activity given at construction. Constructing it starts SDK initialisation with the parameters
 * held by _65SDK, so login and the other calls rely on an instance having been created first.
 */
package com._65.sdk;

import android.app.Activity;

import com._65.sdk.utils.Arrays;

public class YueYouUser extends _65UserAdapter {

    /**
     * Names that isSupportMethod reports as supported. The other overridden calls still delegate
     * to YueYouSDK but are not listed here.
     */
    private String[] supportedMethods = new String[] {
            "login",
            "logout",
            "submitExtraData"
    };
    private Activity context;

    public YueYouUser(Activity context) {
        this.context = context;
        YueYouSDK.getInstance().initSDK(context, _65SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        YueYouSDK.getInstance().login(context);
    }

    @Override
    public void logout() {
        YueYouSDK.getInstance().logout(context);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        YueYouSDK.getInstance().submitExtraData(userExtraData);
    }

    @Override
    public String get65Uid() {
        return YueYouSDK.getInstance().get65Uid();
    }

    @Override
    public void exit() {
        YueYouSDK.getInstance().exit();
    }

    @Override
    public void queryAntiAddiction() {
        YueYouSDK.getInstance().onAntiAddiction();
    }

    @Override
    public void switchLogin() {
        YueYouSDK.getInstance().switchLogin();
    }

    @Override
    public void hideSdkFloatWindow() {
        YueYouSDK.getInstance().hideSdkFloatWindow();
    }

    @Override
    public void showSdkFloatWindow() {
        YueYouSDK.getInstance().showSdkFloatWindow();
    }
}
