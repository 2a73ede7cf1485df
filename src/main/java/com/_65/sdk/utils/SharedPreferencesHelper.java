/*
 * Stores the user channel id in the private "_65_sdk" preferences; the helper keeps no state of
 * its own.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user channel id that the login reply gives.
 */
public class SharedPreferencesHelper {

    private static final String USER_CHANNEL_ID = "userChannelId";
    private static SharedPreferencesHelper instance;

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    public String getUserChannelId(Context context) {
        // Gives an empty string when no login has stored an id yet.
        return preferences(context).getString(USER_CHANNEL_ID, "");
    }

    public void setUserChannelId(Context context, String userChannelId) {
        // apply updates the in-memory copy at once and writes to disk later, so a read right after
        // sees the new id, as the login test relies on.
        preferences(context).edit().putString(USER_CHANNEL_ID, userChannelId).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("_65_sdk", Context.MODE_PRIVATE);
    }
}
