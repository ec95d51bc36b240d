/*
 * Gson target for a response envelope with the keys "Message", "Data" and "TypeOfResponse". The
 * payload goes into the Data class of this package, and toString inlines that object's own
 * toString. Message is typed Object, so Gson fills it with whatever JSON type arrives, or leaves
 * it null.
 */
package com.normevo.reservation.Schematics.Models.CarRegistered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarRegistered {

    @SerializedName("Message")
    @Expose
    private Object message;
    @SerializedName("Data")
    @Expose
    private Data data;
    @SerializedName("TypeOfResponse")
    @Expose
    private Integer typeOfResponse;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getTypeOfResponse() {
        return typeOfResponse;
    }

    public void setTypeOfResponse(Integer typeOfResponse) {
        this.typeOfResponse = typeOfResponse;
    }

    @Override
    public String toString() {
        return "CarRegistered{" +
                "message=" + message +
                ", data=" + data +
                ", typeOfResponse=" + typeOfResponse +
                '}';
    }
}
