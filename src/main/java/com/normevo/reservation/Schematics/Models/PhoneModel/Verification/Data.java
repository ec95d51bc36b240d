package com.normevo.reservation.Schematics.Models.PhoneModel.Verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user found for a phone number: the e-mail as the service keeps it and the user's id.
 */
public class Data {

    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public String getUserEmail() {
        return userEmail;
    }

    public Integer getUserId() {
        return userId;
    }
}
