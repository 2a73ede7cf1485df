/*
 * Parses the login reply and reports through _65SDK.onLoginResult once either way: the success
 * branch returns early, so the failure report runs only for other codes or errors.
 */
package com._65.sdk.utils;

import android.util.Log;

import com._65.sdk._65SDK;

import org.json.JSONObject;

/**
 * Handles the 65 server's login reply. Code "0" keeps the 65 uid and the user channel id and reports
 * login success with the reply. Any other code, or a reply that can't be read, is a login failure.
 */
public class AsynTaskDelegateBase implements AsynTaskDelegate {

    @Override
    public void execute(String result) {
        _65SDK sdk = _65SDK.getInstance();
        try {
            // A failed request passes null, which JSONObject rejects, so it ends in the failure
            // report below.
            JSONObject jsonObject = new JSONObject(result);
            if ("0".equals(jsonObject.optString("code"))) {
                sdk.setUid(jsonObject.getString("uid"));
                SharedPreferencesHelper.getInstance().setUserChannelId(sdk.getContext(), jsonObject.getString("userChannelId"));
                // Code 4 carries the raw reply, from which the tests read the uid back.
                sdk.onLoginResult(4, result);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("AsynTaskDelegateBase", "login refused=" + result);
        sdk.onLoginResult(5, "65 login failed!");
    }
}
