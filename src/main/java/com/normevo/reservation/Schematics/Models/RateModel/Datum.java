/*
 * Carries one rate entry that Gson reads from JSON: start and end times, a rate, car park and zone
 * ids, a customer name and two event fields. Times and rate stay as raw strings, so any conversion
 * falls to callers; the accessors only read and write, and toString lists every field.
 */
package com.normevo.reservation.Schematics.Models.RateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {


    @SerializedName("startDt")
    @Expose
    private String startDt;
    @SerializedName("endDt")
    @Expose
    private String endDt;
    @SerializedName("rate")
    @Expose
    private String rate;
    /**
     * Boxed Integer: a fractional JSON number such as 3.5 makes Gson fail the parse, and a missing
     * key leaves null, which throws NullPointerException if unboxed to int.
     */
    @SerializedName("carParkZoneId")
    @Expose
    private Integer carParkZoneId;
    @SerializedName("carParkId")
    @Expose
    private Integer carParkId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    /**
     * Object fields keep whatever JSON type arrives; with Gson's default settings a number becomes
     * a Double, so 7 reads back as 7.0 and cannot be cast to Integer.
     */
    @SerializedName("event_date_uId")
    @Expose
    private Object eventDateUId;
    @SerializedName("eventName")
    @Expose
    private Object eventName;

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Integer getCarParkZoneId() {
        return carParkZoneId;
    }

    public void setCarParkZoneId(Integer carParkZoneId) {
        this.carParkZoneId = carParkZoneId;
    }

    public Integer getCarParkId() {
        return carParkId;
    }

    public void setCarParkId(Integer carParkId) {
        this.carParkId = carParkId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Object getEventDateUId() {
        return eventDateUId;
    }

    public void setEventDateUId(Object eventDateUId) {
        this.eventDateUId = eventDateUId;
    }

    public Object getEventName() {
        return eventName;
    }

    public void setEventName(Object eventName) {
        this.eventName = eventName;
    }

    /**
     * String fields print inside single quotes and Object fields without, so a null startDt shows
     * as startDt='null' while a null eventName shows as eventName=null.
     */
    @Override
    public String toString() {
        return "Datum{" +
                "startDt='" + startDt + '\'' +
                ", endDt='" + endDt + '\'' +
                ", rate='" + rate + '\'' +
                ", carParkZoneId=" + carParkZoneId +
                ", carParkId=" + carParkId +
                ", customerName='" + customerName + '\'' +
                ", eventDateUId=" + eventDateUId +
                ", eventName=" + eventName +
                '}';
    }
}
