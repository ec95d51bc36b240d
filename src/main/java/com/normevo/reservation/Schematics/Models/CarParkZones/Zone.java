/*
 * Gson model for one zone inside a car park: id, name, geotags, type labels, lot counts, flags and
 * an image path. Its zoneType text is what Park.getIsBy compares against the mode labels. It
 * implements Serializable because Park, which is itself Serializable, holds a list of these.
 * Fields typed Object take whatever Gson makes of the JSON value.
 */
package com.normevo.reservation.Schematics.Models.CarParkZones;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Zone implements Serializable {

    @SerializedName("car_park_zone_id")
    @Expose
    private Integer carParkZoneId;
    @SerializedName("car_park_zone")
    @Expose
    private String carParkZone;
    /**
     * Kept as raw text. Nothing here parses it, unlike the park's geotag.
     */
    @SerializedName("geotags")
    @Expose
    private String geotags;
    /**
     * "Type" and "ZoneType" are separate JSON keys mapped to separate fields.
     */
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Compared by exact, case-sensitive equality in Park.getIsBy, so "By time", "Only Entrance"
     * and "By Events" are the recognised labels.
     */
    @SerializedName("ZoneType")
    @Expose
    private String zoneType;
    @SerializedName("total_lots")
    @Expose
    private Integer totalLots;
    /**
     * Object, so the count may arrive as a Double, a String or null depending on the JSON.
     */
    @SerializedName("total_lots_available")
    @Expose
    private Object totalLotsAvailable;
    /**
     * Each element is whatever Gson builds from the JSON value, for example a map for a JSON
     * object. The list stays null when the key is missing.
     */
    @SerializedName("schedules")
    @Expose
    private List<Object> schedules = null;
    @SerializedName("total_lots_occupied")
    @Expose
    private Object totalLotsOccupied;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("color")
    @Expose
    private Object color;
    @SerializedName("rate")
    @Expose
    private Object rate;
    /**
     * Boxed Boolean is null when the key is missing, and unboxing into boolean then throws
     * NullPointerException.
     */
    @SerializedName("allow_valet")
    @Expose
    private Boolean allowValet;
    @SerializedName("allow_events")
    @Expose
    private Boolean allowEvents;
    @SerializedName("has_sensors")
    @Expose
    private Boolean hasSensors;
    @SerializedName("map_element_id")
    @Expose
    private Object mapElementId;
    @SerializedName("polygon")
    @Expose
    private Object polygon;
    /**
     * Typed Integer here, while the park-level status is Object.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCarParkZoneId() {
        return carParkZoneId;
    }

    public void setCarParkZoneId(Integer carParkZoneId) {
        this.carParkZoneId = carParkZoneId;
    }

    public String getCarParkZone() {
        return carParkZone;
    }

    public void setCarParkZone(String carParkZone) {
        this.carParkZone = carParkZone;
    }

    public String getGeotags() {
        return geotags;
    }

    public void setGeotags(String geotags) {
        this.geotags = geotags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public Integer getTotalLots() {
        return totalLots;
    }

    public void setTotalLots(Integer totalLots) {
        this.totalLots = totalLots;
    }

    public Object getTotalLotsAvailable() {
        return totalLotsAvailable;
    }

    public void setTotalLotsAvailable(Object totalLotsAvailable) {
        this.totalLotsAvailable = totalLotsAvailable;
    }

    public List<Object> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Object> schedules) {
        this.schedules = schedules;
    }

    public Object getTotalLotsOccupied() {
        return totalLotsOccupied;
    }

    public void setTotalLotsOccupied(Object totalLotsOccupied) {
        this.totalLotsOccupied = totalLotsOccupied;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Object getColor() {
        return color;
    }

    public void setColor(Object color) {
        this.color = color;
    }

    public Object getRate() {
        return rate;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getAllowValet() {
        return allowValet;
    }

    public void setAllowValet(Boolean allowValet) {
        this.allowValet = allowValet;
    }

    public Boolean getAllowEvents() {
        return allowEvents;
    }

    public void setAllowEvents(Boolean allowEvents) {
        this.allowEvents = allowEvents;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getHasSensors() {
        return hasSensors;
    }

    public void setHasSensors(Boolean hasSensors) {
        this.hasSensors = hasSensors;
    }

    public Object getMapElementId() {
        return mapElementId;
    }

    public void setMapElementId(Object mapElementId) {
        this.mapElementId = mapElementId;
    }

    public Object getPolygon() {
        return polygon;
    }

    public void setPolygon(Object polygon) {
        this.polygon = polygon;
    }

}
