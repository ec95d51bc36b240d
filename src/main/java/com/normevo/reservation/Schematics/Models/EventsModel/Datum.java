/*
 * Gson model for one event record: names, description, images, URL, car park and customer details,
 * an id, a "TypeOfResponse" code and a list of Date entries from this package. Two more fields,
 * quantity and dateSelected, carry no JSON annotations, start at 1 and 0, and change only through
 * their setters. Getters and setters pass values straight through, and toString lists every field,
 * including the nested dates.
 */
package com.normevo.reservation.Schematics.Models.EventsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("background_image")
    @Expose
    private String backgroundImage;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("event_url")
    @Expose
    private String eventUrl;
    @SerializedName("CarParkName")
    @Expose
    private String carParkName;
    @SerializedName("CarParkNickName")
    @Expose
    private String carParkNickName;
    @SerializedName("CarParkAddress")
    @Expose
    private String carParkAddress;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("FullCustomerName")
    @Expose
    private String fullCustomerName;
    /**
     * Date here is the EventsModel.Date class of this package, so each element is parsed with that
     * class's keys. The list stays null when "dates" is absent.
     */
    @SerializedName("dates")
    @Expose
    private List<Date> dates = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("car_park_id")
    @Expose
    private Integer carParkId;
    @SerializedName("logo_image")
    @Expose
    private String logoImage;
    /**
     * Uses the same "TypeOfResponse" key as CarRegistered's field, read here per record as a boxed
     * Integer that is null when absent.
     */
    @SerializedName("TypeOfResponse")
    @Expose
    private Integer typeOfResponse;


    private Integer quantity = 1;
    private Integer dateSelected = 0;

    /**
     * Returns Object although the field is a String, so callers must cast or call toString to use
     * the value as text; the setter still takes a String.
     */
    public Object getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getCarParkName() {
        return carParkName;
    }

    public void setCarParkName(String carParkName) {
        this.carParkName = carParkName;
    }

    public String getCarParkNickName() {
        return carParkNickName;
    }

    public void setCarParkNickName(String carParkNickName) {
        this.carParkNickName = carParkNickName;
    }

    public String getCarParkAddress() {
        return carParkAddress;
    }

    public void setCarParkAddress(String carParkAddress) {
        this.carParkAddress = carParkAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFullCustomerName() {
        return fullCustomerName;
    }

    public void setFullCustomerName(String fullCustomerName) {
        this.fullCustomerName = fullCustomerName;
    }

    public List<Date> getDates() {
        return dates;
    }

    public void setDates(List<Date> dates) {
        this.dates = dates;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getCarParkId() {
        return carParkId;
    }

    public void setCarParkId(Integer carParkId) {
        this.carParkId = carParkId;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public Integer getTypeOfResponse() {
        return typeOfResponse;
    }

    public void setTypeOfResponse(Integer typeOfResponse) {
        this.typeOfResponse = typeOfResponse;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(Integer dateSelected) {
        this.dateSelected = dateSelected;
    }

    /**
     * dates prints through List.toString, which calls each element's toString. Date does not
     * override toString, so each entry shows its class name and hash rather than its fields.
     */
    @Override
    public String toString() {
        return "Datum{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", eventUrl='" + eventUrl + '\'' +
                ", carParkName='" + carParkName + '\'' +
                ", carParkNickName='" + carParkNickName + '\'' +
                ", carParkAddress='" + carParkAddress + '\'' +
                ", customerName='" + customerName + '\'' +
                ", fullCustomerName='" + fullCustomerName + '\'' +
                ", dates=" + dates +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", userid=" + userid +
                ", carParkId=" + carParkId +
                ", logoImage='" + logoImage + '\'' +
                ", typeOfResponse=" + typeOfResponse +
                ", quantity=" + quantity +
                ", dateSelected=" + dateSelected +
                '}';
    }
}
