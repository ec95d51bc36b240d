/*
 * Gson target for the nested "ResponseStatus" object, holding an untyped "info" value and an
 * Integer "typeOfResponse". It has no toString override, so printing it yields the default
 * class-name-and-hash form.
 */
package com.normevo.reservation.Schematics.Models.CarRegistered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseStatus {

    @SerializedName("info")
    @Expose
    private Object info;
    @SerializedName("typeOfResponse")
    @Expose
    private Integer typeOfResponse;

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
