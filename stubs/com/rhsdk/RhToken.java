package com.rhsdk;

/**
 * Stand-in for the RH platform SDK (a sign-in service that can't be had here): the signed-in account.
 */
public class RhToken {

    private final String token;
    private final long rhSdkUid;
    private final String username;

    public RhToken(String token, long rhSdkUid, String username) {
        this.token = token;
        this.rhSdkUid = rhSdkUid;
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public long getRhSdkUid() {
        return rhSdkUid;
    }

    public String getUsername() {
        return username;
    }
}
