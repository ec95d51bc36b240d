package com.normevo.reservation.Schematics.Models.ColorModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car colour as the colours call lists it.
 */
public class Datum {

    @SerializedName("colorname")
    @Expose
    private String colorname;

    public String getColorname() {
        return colorname;
    }
}
