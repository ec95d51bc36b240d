/*
 * Holds one group of makers that Gson reads from the JSON array "Cars"; the list stays null when
 * the key is missing.
 */
package com.normevo.reservation.Schematics.Models.MakerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of makers.
 */
public class Datum {

    @SerializedName("Cars")
    @Expose
    private List<Car> cars = null;

    public List<Car> getCars() {
        return cars;
    }
}
