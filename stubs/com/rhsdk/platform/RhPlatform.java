package com.rhsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.rhsdk.PayParams;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RH platform SDK, a sign-in and billing service that can't be had here. Plain: init
 * and logout succeed; login signs in the account that a run handed it and answers cancel when none was
 * handed; pay answers unpaid unless a test set it paid; there is no exit dialog unless a test set one.
 * It keeps the order and role info it was handed, and logs each call in calls.
 */
public class RhPlatform {

    private static RhPlatform instance;
    public final List<String> calls = new ArrayList<String>();
    public PayParams order;
    public RoleInfo role;
    private RhToken account;
    private boolean paid;
    private boolean exitGameDialog;
    private RhInitListener initListener;
    private RhLoginListener loginListener;
    private RhLogoutListener logoutListener;
    private RhSwitchAccountListener switchAccountListener;
    private RhPayListener payListener;
    private RhExitListener exitListener;

    public static RhPlatform getInstance() {
        if (instance == null) {
            instance = new RhPlatform();
        }
        return instance;
    }

    /** The account that login and switchAccount sign in; null for none. */
    public void setAccount(RhToken account) {
        this.account = account;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setExitGameDialog(boolean exitGameDialog) {
        this.exitGameDialog = exitGameDialog;
    }

    /** What the platform's own account UI does: signs in the handed account, and fails with none. */
    public void switchAccount() {
        if (account == null) {
            switchAccountListener.onFailed("no account");
        } else {
            switchAccountListener.onSuccess(account);
        }
    }

    public void setInitListener(RhInitListener listener) { initListener = listener; }

    public void setLoginListener(RhLoginListener listener) { loginListener = listener; }

    public void setLogoutListener(RhLogoutListener listener) { logoutListener = listener; }

    public void setSwitchAccountListener(RhSwitchAccountListener listener) { switchAccountListener = listener; }

    public void setPayListener(RhPayListener listener) { payListener = listener; }

    public void setExitListener(RhExitListener listener) { exitListener = listener; }

    public void init(Activity activity) {
        calls.add("init");
        initListener.onSuccess();
    }

    public void login(Activity activity) {
        calls.add("login");
        if (account == null) {
            loginListener.onCancel();
        } else {
            loginListener.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        calls.add("logout");
        logoutListener.onSuccess();
    }

    public void pay(Activity activity, PayParams order) {
        calls.add("pay");
        this.order = order;
        if (paid) {
            payListener.onSuccess();
        } else {
            payListener.onFailed("unpaid");
        }
    }

    public boolean hasExitGameDialog() {
        return exitGameDialog;
    }

    /** Shows the platform's exit dialog; its confirm would call the exit listener. */
    public void exit(Activity activity) {
        calls.add("exit");
    }

    public void createNewRole(Activity activity, RoleInfo role) {
        calls.add("createNewRole");
        this.role = role;
    }

    public void enterGame(Activity activity, RoleInfo role) {
        calls.add("enterGame");
        this.role = role;
    }

    public void roleLevelUp(Activity activity, RoleInfo role) {
        calls.add("roleLevelUp");
        this.role = role;
    }

    public void onCreate(Activity activity) { calls.add("onCreate"); }

    public void onStart(Activity activity) { calls.add("onStart"); }

    public void onResume(Activity activity) { calls.add("onResume"); }

    public void onPause(Activity activity) { calls.add("onPause"); }

    public void onStop(Activity activity) { calls.add("onStop"); }

    public void onRestart(Activity activity) { calls.add("onRestart"); }

    public void onDestroy(Activity activity) { calls.add("onDestroy"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public void onNewIntent(Activity activity, Intent intent) { calls.add("onNewIntent"); }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        calls.add("onConfigurationChanged");
    }
}
