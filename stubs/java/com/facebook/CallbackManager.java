// Stand-in for the Facebook SDK's CallbackManager (sign-in service stand-in): a result with
// request code 64206, RESULT_OK and the profile extras "id" (and "email", where the user shares
// it) reaches the registered callback as a LoginResult; anything else is a cancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager {

    public static final int LOGIN_REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("id") == null) {
            callback.onCancel();
            return true;
        }
        JSONObject profile = new JSONObject();
        try {
            profile.put("id", data.getStringExtra("id"));
            if (data.getStringExtra("email") != null) {
                profile.put("email", data.getStringExtra("email"));
            }
        } catch (JSONException e) {
            callback.onError(new FacebookException());
            return true;
        }
        callback.onSuccess(new LoginResult(new AccessToken(profile)));
        return true;
    }
}
