/*
 * Holds one JSON reply that Gson fills by key, mapping Message, Data and TypeOfResponse onto
 * fields through @SerializedName, so the Java names can change without changing the wire keys; the
 * accessors only read and write, and toString prints all three.
 */
package com.normevo.reservation.Schematics.Models.PhoneModel.Phone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneModel {

    /**
     * Typed Object, so Gson stores any JSON value here; under default settings a number becomes a
     * Double.
     */
    @SerializedName("Message")
    @Expose
    private Object message;
    @SerializedName("Data")
    @Expose
    private Integer data;
    @SerializedName("TypeOfResponse")
    @Expose
    private Integer typeOfResponse;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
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
        return "PhoneModel{" +
                "message=" + message +
                ", data=" + data +
                ", typeOfResponse=" + typeOfResponse +
                '}';
    }
}
