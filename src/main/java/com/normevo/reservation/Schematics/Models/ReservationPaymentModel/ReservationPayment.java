package com.normevo.reservation.Schematics.Models.ReservationPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a payment: one entry per reservation or ticket sent, each with its TypeOfResponse.
 */
public class ReservationPayment {

    @SerializedName("Data")
    @Expose
    private List<Reservation> data = null;

    public List<Reservation> getData() {
        return data;
    }
}
