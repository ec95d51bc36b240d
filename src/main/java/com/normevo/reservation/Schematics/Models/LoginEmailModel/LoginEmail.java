package com.normevo.reservation.Schematics.Models.LoginEmailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-in: the user under "Data", or no data and the reason under "Message".
 */
public class LoginEmail {

    @SerializedName("Message")
    @Expose
    private Object message;
    @SerializedName("Data")
    @Expose
    private Data data;

    public Object getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
