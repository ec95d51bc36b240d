/*
 * Holds a JSON reply with the same three keys as the phone reply, except that Data maps to a
 * nested object instead of a number; keys match case-sensitively, and any absent one leaves its
 * field null.
 */
package com.normevo.reservation.Schematics.Models.PhoneModel.Verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneVerfication {

    @SerializedName("TypeOfResponse")
    @Expose
    private Integer typeOfResponse;
    @SerializedName("Message")
    @Expose
    private Object message;
    /**
     * Data resolves to the class of that name in this package, as no import names another, and
     * Gson builds it from the nested JSON object.
     */
    @SerializedName("Data")
    @Expose
    private Data data;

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
        return "PhoneVerfication{" +
                "typeOfResponse=" + typeOfResponse +
                ", message=" + message +
                ", data=" + data +
                '}';
    }
}
