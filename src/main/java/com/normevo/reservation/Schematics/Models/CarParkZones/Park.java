/*
 * Gson model for a car park. It holds the park's zone list, address fields, lot counts and a
 * "lat,lng" geotag. Derived getters turn the geotag into coordinates and pick the park's booking
 * mode from its first zone. The class and its Zone elements implement Serializable, so the object
 * can go through Java serialization.
 */
package com.normevo.reservation.Schematics.Models.CarParkZones;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Park implements Serializable {

    /**
     * Key is capitalised "Zones". It stays null when the key is missing, and getIsBy then throws
     * NullPointerException.
     */
    @SerializedName("Zones")
    @Expose
    private List<Zone> zones = null;
    @SerializedName("car_park_id")
    @Expose
    private Integer carParkId;
    @SerializedName("car_park1")
    @Expose
    private String carPark1;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("car_park_type_id")
    @Expose
    private Object carParkTypeId;
    /**
     * Expected as "latitude,longitude". getLatitude and getLongitude read this text.
     */
    @SerializedName("geotag")
    @Expose
    private String geotag;
    @SerializedName("total_lots")
    @Expose
    private Integer totalLots;
    @SerializedName("available_lots")
    @Expose
    private Object availableLots;
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("polygon")
    @Expose
    private Object polygon;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("uidcps")
    @Expose
    private Object uidcps;
    @SerializedName("business_id")
    @Expose
    private Object businessId;
    @SerializedName("Business")
    @Expose
    private Object business;
    @SerializedName("image_path")
    @Expose
    private Object imagePath;

    private String TAG = "Park";

    public List<Zone> getZones() {
        return zones;
    }

    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    public Integer getCarParkId() {
        return carParkId;
    }

    public void setCarParkId(Integer carParkId) {
        this.carParkId = carParkId;
    }

    public String getCarPark1() {
        return carPark1;
    }

    public void setCarPark1(String carPark1) {
        this.carPark1 = carPark1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Object getCarParkTypeId() {
        return carParkTypeId;
    }

    public void setCarParkTypeId(Object carParkTypeId) {
        this.carParkTypeId = carParkTypeId;
    }

    public String getGeotag() {
        return geotag;
    }

    public void setGeotag(String geotag) {
        this.geotag = geotag;
    }

    public Integer getTotalLots() {
        return totalLots;
    }

    public void setTotalLots(Integer totalLots) {
        this.totalLots = totalLots;
    }

    public Object getAvailableLots() {
        return availableLots;
    }

    public void setAvailableLots(Object availableLots) {
        this.availableLots = availableLots;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Object getPolygon() {
        return polygon;
    }

    public void setPolygon(Object polygon) {
        this.polygon = polygon;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getUidcps() {
        return uidcps;
    }

    public void setUidcps(Object uidcps) {
        this.uidcps = uidcps;
    }

    public Object getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Object businessId) {
        this.businessId = businessId;
    }

    public Object getBusiness() {
        return business;
    }

    public void setBusiness(Object business) {
        this.business = business;
    }

    public Object getImagePath() {
        return imagePath;
    }

    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Parses the text before the first comma. For "10.5,-66.9" it returns 10.5. A null geotag
     * throws NullPointerException, and non-numeric text throws NumberFormatException.
     */
    public Double getLatitude(){
        return Double.parseDouble(parseCoordinates()[0]);
    }

    /**
     * Parses the text after the comma. For "10.5,-66.9" it returns -66.9. Double.parseDouble trims
     * surrounding spaces, so "10.5, -66.9" works too. With no comma the index 1 access throws
     * ArrayIndexOutOfBoundsException.
     */
    public Double getLongitude(){
        return Double.parseDouble(parseCoordinates()[1]);
    }

    /**
     * Splits again on every call. Nothing is cached.
     */
    private String[] parseCoordinates(){
        return getGeotag().split(",");
    }

    /**
     * Only the first zone decides the mode. An empty list throws IndexOutOfBoundsException, and a
     * null zone type throws NullPointerException at equals. Matching is exact and case-sensitive.
     * "Only Entrance" gives ONLYENTRANCE, but "only entrance" or any other text falls back to
     * TIME.
     */
    public IsBy getIsBy(){
        Zone zone = getZones().get(0);
        if(zone.getZoneType().equals(IsBy.TIME.stringValue)){
            return IsBy.TIME;
        }else if(zone.getZoneType().equals(IsBy.ONLYENTRANCE.stringValue)){
            return IsBy.ONLYENTRANCE;
        }else if(zone.getZoneType().equals(IsBy.EVENTS.stringValue)){
            return IsBy.EVENTS;
        }else{
            return IsBy.TIME;
        }
    }

    /**
     * Each constant pairs the zone-type label that getIsBy compares with an integer code.
     */
    public enum IsBy{
        TIME("By time",0),
        ONLYENTRANCE("Only Entrance",1),
        EVENTS("By Events",2);

        private String stringValue;
        private int intValue;

        IsBy(String text, int i){this.stringValue = text; this.intValue = i;}
    }

    @Override
    public String toString() {
        // Nested zones print through List.toString, which calls each Zone's toString.
        return "Park{" +
                "zones=" + zones +
                ", carParkId=" + carParkId +
                ", carPark1='" + carPark1 + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", country='" + country + '\'' +
                ", carParkTypeId=" + carParkTypeId +
                ", geotag='" + geotag + '\'' +
                ", totalLots=" + totalLots +
                ", availableLots=" + availableLots +
                ", image=" + image +
                ", nickname='" + nickname + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", polygon=" + polygon +
                ", status=" + status +
                ", uidcps=" + uidcps +
                ", businessId=" + businessId +
                ", business=" + business +
                ", imagePath=" + imagePath +
                '}';
    }

}
