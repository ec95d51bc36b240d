package com.normevo.reservation.Schematics.Models.ReservationDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetPrepaid: the user's reservations under Data.
 */
public class ReservationDetails {

    @SerializedName("Data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
