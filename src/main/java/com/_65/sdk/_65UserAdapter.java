/*
 * Lists what the game can ask of the user plug-in; isSupportMethod answers by method name, as in
 * the tests where "login" is supported and "pay" is not.
 */
package com._65.sdk;

/**
 * The user plug-in that the 65 SDK creates for the channel; the game calls it through _65SDK.getUser().
 */
public abstract class _65UserAdapter {

    public abstract void login();

    public abstract void logout();

    public abstract boolean isSupportMethod(String methodName);

    public abstract void submitExtraData(UserExtraData userExtraData);

    public abstract String get65Uid();

    public abstract void exit();

    public abstract void queryAntiAddiction();

    public abstract void switchLogin();

    public abstract void hideSdkFloatWindow();

    public abstract void showSdkFloatWindow();
}
