/*
 * Gson fills in a place's name and its list of car parks from the keys "name" and "Parks"; being
 * Serializable lets the place travel inside a Scheme extra.
 */
package com.normevo.reservation.Schematics.Models.CarParkZones;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One place with its car parks.
 */
public class Datum implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("Parks")
    @Expose
    private List<Park> parks = null;

    public String getName() {
        return name;
    }

    public List<Park> getParks() {
        return parks;
    }
}
