/*
 * Gson model for one date entry of an event: a status, creation and cancel values, a rate with a
 * custom-rate flag, lot counts, a list of Zone entries, and start and end times as strings. Within
 * this package the simple name Date resolves to this class, not to java.util.Date. getShortDate is
 * the only computed member: it passes startDate to RLManager's formatter and joins the result into
 * one line.
 */
package com.normevo.reservation.Schematics.Models.EventsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.normevo.reservation.RLHelper.RLManager;

import java.util.List;
import java.util.Map;

public class Date {

    @SerializedName("event_date_status")
    @Expose
    private Integer eventDateStatus;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("canceled_date")
    @Expose
    private Object canceledDate;
    @SerializedName("rate")
    @Expose
    private Integer rate;
    /**
     * The JSON key is spelled "custome_rate" and the field name follows it. The Boolean stays null
     * when the key is absent, so unboxing it into a boolean would throw NullPointerException.
     */
    @SerializedName("custome_rate")
    @Expose
    private Boolean customeRate;
    /**
     * The three lot counts are separate Integers taken from the payload; nothing here derives one
     * from the others, and any of them may be null.
     */
    @SerializedName("total_lots")
    @Expose
    private Integer totalLots;
    @SerializedName("total_lots_available")
    @Expose
    private Integer totalLotsAvailable;
    @SerializedName("total_lots_occupied")
    @Expose
    private Integer totalLotsOccupied;
    /**
     * Stays null, not empty, when the payload has no "zones" key, so callers must null-check
     * before iterating.
     */
    @SerializedName("zones")
    @Expose
    private List<Zone> zones = null;
    @SerializedName("uId")
    @Expose
    private String uId;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("event_id")
    @Expose
    private Integer eventId;
    @SerializedName("userid")
    @Expose
    private Object userid;
    @SerializedName("status_id")
    @Expose
    private Object statusId;

    private String shortDate;


    public Integer getEventDateStatus() {
        return eventDateStatus;
    }

    public void setEventDateStatus(Integer eventDateStatus) {
        this.eventDateStatus = eventDateStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Object getCanceledDate() {
        return canceledDate;
    }

    public void setCanceledDate(Object canceledDate) {
        this.canceledDate = canceledDate;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Boolean getCustomeRate() {
        return customeRate;
    }

    public void setCustomeRate(Boolean customeRate) {
        this.customeRate = customeRate;
    }

    public Integer getTotalLots() {
        return totalLots;
    }

    public void setTotalLots(Integer totalLots) {
        this.totalLots = totalLots;
    }

    public Integer getTotalLotsAvailable() {
        return totalLotsAvailable;
    }

    public void setTotalLotsAvailable(Integer totalLotsAvailable) {
        this.totalLotsAvailable = totalLotsAvailable;
    }

    public Integer getTotalLotsOccupied() {
        return totalLotsOccupied;
    }

    public void setTotalLotsOccupied(Integer totalLotsOccupied) {
        this.totalLotsOccupied = totalLotsOccupied;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Object getUserid() {
        return userid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }

    public Object getStatusId() {
        return statusId;
    }

    public void setStatusId(Object statusId) {
        this.statusId = statusId;
    }

    public String getShortDate() {
        // Reads startDate through its getter and asks RLManager's no-argument instance for a map
        // that is expected to carry "date" and "time" entries.
        Map<String, String> shortMapDate = RLManager.getInstance().getDateFormated(getStartDate());
        // With a date of D and a time of T this returns "D at T". A missing key makes Map.get
        // return null, which concatenation prints as "null", as in "null at T".
        return shortMapDate.get("date") + " at "+ shortMapDate.get("time");
    }
}
