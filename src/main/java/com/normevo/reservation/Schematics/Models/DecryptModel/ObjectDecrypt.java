package com.normevo.reservation.Schematics.Models.DecryptModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the decrypt call: the plain value under "obj".
 */
public class ObjectDecrypt {

    @SerializedName("obj")
    @Expose
    private String obj;

    public String getObj() {
        return obj;
    }
}
