/*
 * Top level of the makers answer: Gson puts the groups from the "Data" array here and leaves the
 * list null when the answer has none.
 */
package com.normevo.reservation.Schematics.Models.MakerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the makers call.
 */
public class Maker {

    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
}
