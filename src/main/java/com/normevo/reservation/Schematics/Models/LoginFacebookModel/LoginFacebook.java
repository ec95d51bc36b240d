package com.normevo.reservation.Schematics.Models.LoginFacebookModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.normevo.reservation.Schematics.Models.PhoneModel.Verification.Data;

/**
 * Answer to a Facebook id lookup: the user under "Data", or no data for an unknown id.
 */
public class LoginFacebook {

    @SerializedName("Data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
