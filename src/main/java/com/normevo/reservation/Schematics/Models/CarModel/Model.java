/*
 * Holds one car model name, which Gson reads from the JSON key "model", and can travel between
 * screens inside an Intent as a Parcelable.
 */
package com.normevo.reservation.Schematics.Models.CarModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A maker's model. Parcelable so RLModelActivity can hand it back as "model".
 */
public class Model implements Parcelable {

    @SerializedName("model")
    @Expose
    private String model;

    public String getModel() {
        return model;
    }

    /**
     * Reads the single string that writeToParcel writes; both sides must list the fields in the
     * same order.
     */
    protected Model(Parcel in) {
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel in) {
            return new Model(in);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
