/*
 * Base for a channel adapter: initSDK(activity, params) fills the common fields, then calls
 * parseSDKParams and the subclass's initSDK(activity) in that order, so the subclass can use gid,
 * ctype and loginUrl while parsing and its platform start sees everything parsed. subRoleMsg later
 * posts role reports with the kept fields.
 */
package com._65.sdk;

import android.app.Activity;
import android.util.Log;

import com._65.sdk.utils.ReqTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a channel adapter: keeps the common params, then lets the channel read its own and start its
 * platform SDK.
 */
public abstract class _65SDKAdapter2 {

    protected Activity context;
    protected String gid;
    protected String ctype;
    protected String loginUrl;
    private String roleUrl;

    /**
     * A key missing from the config leaves its field null, since getString returns null.
     */
    public void initSDK(Activity activity, SDKParams sdkParams) {
        this.context = activity;
        gid = sdkParams.getString("gid");
        ctype = sdkParams.getString("ctype");
        loginUrl = sdkParams.getString("loginUrl");
        roleUrl = sdkParams.getString("roleUrl");
        parseSDKParams(sdkParams);
        initSDK(activity);
    }

    protected abstract void parseSDKParams(SDKParams sdkParams);

    protected abstract void initSDK(Activity activity);

    public abstract void login(Activity context);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity context, PayParams params);

    public abstract void exit();

    public abstract void switchLogin();

    public abstract void submitExtraData(UserExtraData extraData);

    public abstract void showSdkFloatWindow();

    public abstract void hideSdkFloatWindow();

    public abstract void onAntiAddiction();

    /**
     * Posts the role to the 65 server. The caller has URL-encoded the names that need it.
     */
    protected void subRoleMsg(UserExtraData extraData) {
        Map<String, String> roleMap = new HashMap<String, String>();
        roleMap.put("gid", gid);
        roleMap.put("ctype", ctype);
        // Null before login; ReqTask skips null fields, so such a post carries no uid at all.
        roleMap.put("uid", _65SDK.getInstance().getUid());
        roleMap.put("dataType", extraData.getDataType() + "");
        roleMap.put("serverID", extraData.getServerID() + "");
        roleMap.put("serverName", extraData.getServerName());
        roleMap.put("roleID", extraData.getRoleID());
        roleMap.put("roleName", extraData.getRoleName());
        roleMap.put("roleLevel", extraData.getRoleLevel());
        // Runs off the main thread; the reply, or null on failure, is only logged and never
        // reaches the game's listener.
        new ReqTask(result -> Log.e("_65SDKAdapter2", "subRoleMsg=" + result), roleMap, roleUrl).execute();
    }
}
