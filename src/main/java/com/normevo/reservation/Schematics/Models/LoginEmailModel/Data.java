package com.normevo.reservation.Schematics.Models.LoginEmailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, which the service either sends here directly or nests one level deeper
 * under its own "Data" key.
 */
public class Data extends com.normevo.reservation.Schematics.Models.PhoneModel.Verification.Data {

    @SerializedName("Data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
