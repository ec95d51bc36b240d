// Stand-in for the Facebook SDK's AccessToken (sign-in service stand-in): it carries the profile
// fields that the sign-in handed back, which the me-request returns.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    JSONObject getProfile() {
        return profile;
    }
}
