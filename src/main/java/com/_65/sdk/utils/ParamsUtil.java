/*
 * Builds the form fields of the login request for ReqTask; it reads the config through _65SDK, so
 * init must have run first.
 */
package com._65.sdk.utils;

import com._65.sdk.SDKParams;
import com._65.sdk._65SDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ParamsUtil {

    /**
     * The login request's fields: the game, the channel, and the platform's sign-in JSON, encoded.
     */
    public static Map<String, String> loginMap(String data) throws UnsupportedEncodingException {
        SDKParams sdkParams = _65SDK.getInstance().getSDKParams();
        Map<String, String> loginMap = new HashMap<String, String>();
        loginMap.put("gid", sdkParams.getString("gid"));
        loginMap.put("ctype", sdkParams.getString("ctype"));
        // Encoded since ReqTask joins values as they are; {"a":1} goes out as %7B%22a%22%3A1%7D.
        loginMap.put("data", URLEncoder.encode(data, "UTF-8"));
        return loginMap;
    }
}
