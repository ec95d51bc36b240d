/*
 * Holds a maker's numeric id and name as Gson reads them from "id" and "make", and writes both
 * into a Parcel so a chosen maker can be returned from a screen.
 */
package com.normevo.reservation.Schematics.Models.MakerModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car maker. Parcelable so RLMakerActivity can hand it back as "maker".
 */
public class Car implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("make")
    @Expose
    private String make;

    public Integer getId() {
        return id;
    }

    public String getMake() {
        return make;
    }

    protected Car(Parcel in) {
        // readValue pairs with writeValue below, which writes a type tag before the value, so an
        // id that Gson left null comes back as null instead of failing.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        make = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(make);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
