/*
 * Gson model for the status block nested in a car record. It holds an integer response type and a
 * free-form info value.
 */
package com.normevo.reservation.Schematics.Models.CarMakerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseStatus {

    @SerializedName("typeOfResponse")
    @Expose
    private Integer typeOfResponse;
    /**
     * Object accepts any JSON shape. Callers must check its runtime type.
     */
    @SerializedName("info")
    @Expose
    private Object info;

    public Integer getTypeOfResponse() {
        return typeOfResponse;
    }

    public void setTypeOfResponse(Integer typeOfResponse) {
        this.typeOfResponse = typeOfResponse;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

}
