/*
 * Keeps the signed-in User as JSON under the "user" key of SharedPreferences obtained from
 * RLManager with the tag "Session", and clears it on sign-out. getInstance returns one shared
 * instance and stores the Context in a static field that getUser and setUser later use, so
 * getInstance must be called before either of them.
 */
package com.normevo.reservation.Schematics.Models.SessionModel;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.normevo.reservation.RLHelper.RLManager;

public class Session {

  private static final Session ourInstance = new Session();
  public static Context context;
  private User user;
  private String PREFS_TAG = "Session";

  public static Session getInstance(Context ctx) {
    context = ctx;
    return ourInstance;
  }

  public User getUser() {

    Gson gson = new Gson();
    SharedPreferences prefs =
        RLManager.getInstance(context).getSharedPreferencesWithTag(PREFS_TAG);
    // Each call rereads the preferences and replaces the cached user. An absent key yields "",
    // which produces a fresh User rather than null.
    String jsonPreferences = prefs.getString("user", "");
    if (jsonPreferences.isEmpty()) {
      user = new User();
    } else {
      user = gson.fromJson(jsonPreferences, User.class);
    }

    return user;
  }

  public void setUser(User user) {

    Gson gson = new Gson();
    String jsonUser = gson.toJson(user);
    SharedPreferences prefs =
        RLManager.getInstance(context).getSharedPreferencesWithTag(PREFS_TAG);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("user", jsonUser);
    // apply writes to disk in the background but updates the in-memory preferences at once, so an
    // immediate getUser sees the new value.
    editor.apply();

    this.user = user;
  }

  public void signOut(GoogleApiClient apiClient) {
    // The callback is empty, so the Google result is ignored, and the lines below run without
    // waiting for it.
    Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
      @Override
      public void onResult(Status status) {
      }
    });
    LoginManager.getInstance().logOut();
    this.setUser(new User());
  }
}
