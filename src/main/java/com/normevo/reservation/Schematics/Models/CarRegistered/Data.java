/*
 * Gson target for the "Data" object of the car registration response. Each field is bound to the
 * JSON key named in its @SerializedName, and the nested "ResponseStatus" object is mapped into the
 * ResponseStatus class of this package. Only licensePlate, carColor, carBrand, carModel and carUId
 * are Strings, and userdetailId and carId are Integers; the rest are Object. Getters and setters
 * pass values through unchanged, and toString lists every field.
 */
package com.normevo.reservation.Schematics.Models.CarRegistered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("license_plate")
    @Expose
    private String licensePlate;
    /**
     * Fields typed Object take whatever shape the JSON value has. With Gson's default mapping a
     * string becomes a String, a number a Double, an object a map and an array a list, and JSON
     * null or a missing key leaves the field null. Check the runtime type before casting.
     */
    @SerializedName("driver_info")
    @Expose
    private Object driverInfo;
    @SerializedName("car_info")
    @Expose
    private Object carInfo;
    @SerializedName("car_type_id")
    @Expose
    private Object carTypeId;
    @SerializedName("car_security_status_id")
    @Expose
    private Object carSecurityStatusId;
    @SerializedName("plate_image")
    @Expose
    private Object plateImage;
    @SerializedName("car_image")
    @Expose
    private Object carImage;
    /**
     * The key is "Customer_Id" in mixed case, and key matching is case-sensitive, so a payload
     * spelled "customer_id" would leave this field null.
     */
    @SerializedName("Customer_Id")
    @Expose
    private Object customerId;
    @SerializedName("car_color")
    @Expose
    private String carColor;
    @SerializedName("car_brand")
    @Expose
    private String carBrand;
    @SerializedName("car_model")
    @Expose
    private String carModel;
    @SerializedName("subscriber_id")
    @Expose
    private Object subscriberId;
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    /**
     * A year sent as a JSON number arrives as a Double under the default Object mapping, so 2015
     * reads back as 2015.0, not as an Integer.
     */
    @SerializedName("car_year")
    @Expose
    private Object carYear;
    /**
     * Integer fields accept only integral JSON numbers, and a value such as 3.5 makes Gson throw a
     * JsonSyntaxException for the whole parse. An absent key leaves the boxed value null, so
     * unboxing it into an int would throw.
     */
    @SerializedName("Userdetail_id")
    @Expose
    private Integer userdetailId;
    @SerializedName("Position")
    @Expose
    private Object position;
    @SerializedName("car_uId")
    @Expose
    private String carUId;
    @SerializedName("car_id")
    @Expose
    private Integer carId;
    @SerializedName("model_id")
    @Expose
    private Object modelId;
    @SerializedName("color_id")
    @Expose
    private Object colorId;
    /**
     * Unlike the other non-String fields this one has a concrete type, so its info and
     * typeOfResponse are parsed into ResponseStatus rather than left as a raw map.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private ResponseStatus responseStatus;
    @SerializedName("vinnumber")
    @Expose
    private Object vinnumber;
    @SerializedName("brand_id")
    @Expose
    private Object brandId;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public Object getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(Object driverInfo) {
        this.driverInfo = driverInfo;
    }

    public Object getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(Object carInfo) {
        this.carInfo = carInfo;
    }

    public Object getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(Object carTypeId) {
        this.carTypeId = carTypeId;
    }

    public Object getCarSecurityStatusId() {
        return carSecurityStatusId;
    }

    public void setCarSecurityStatusId(Object carSecurityStatusId) {
        this.carSecurityStatusId = carSecurityStatusId;
    }

    public Object getPlateImage() {
        return plateImage;
    }

    public void setPlateImage(Object plateImage) {
        this.plateImage = plateImage;
    }

    public Object getCarImage() {
        return carImage;
    }

    public void setCarImage(Object carImage) {
        this.carImage = carImage;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public Object getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(Object subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getCarYear() {
        return carYear;
    }

    public void setCarYear(Object carYear) {
        this.carYear = carYear;
    }

    public Integer getUserdetailId() {
        return userdetailId;
    }

    public void setUserdetailId(Integer userdetailId) {
        this.userdetailId = userdetailId;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public String getCarUId() {
        return carUId;
    }

    public void setCarUId(String carUId) {
        this.carUId = carUId;
    }

    public Integer getCarId() {
        return carId;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public Object getModelId() {
        return modelId;
    }

    public void setModelId(Object modelId) {
        this.modelId = modelId;
    }

    public Object getColorId() {
        return colorId;
    }

    public void setColorId(Object colorId) {
        this.colorId = colorId;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getVinnumber() {
        return vinnumber;
    }

    public void setVinnumber(Object vinnumber) {
        this.vinnumber = vinnumber;
    }

    public Object getBrandId() {
        return brandId;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
    }

    /**
     * String fields are wrapped in single quotes and the rest are not, so a null String prints as
     * 'null' and a null Object as null. responseStatus prints through ResponseStatus, which does
     * not override toString, so it shows the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "Data{" +
                "licensePlate='" + licensePlate + '\'' +
                ", driverInfo=" + driverInfo +
                ", carInfo=" + carInfo +
                ", carTypeId=" + carTypeId +
                ", carSecurityStatusId=" + carSecurityStatusId +
                ", plateImage=" + plateImage +
                ", carImage=" + carImage +
                ", customerId=" + customerId +
                ", carColor='" + carColor + '\'' +
                ", carBrand='" + carBrand + '\'' +
                ", carModel='" + carModel + '\'' +
                ", subscriberId=" + subscriberId +
                ", createdAt=" + createdAt +
                ", carYear=" + carYear +
                ", userdetailId=" + userdetailId +
                ", position=" + position +
                ", carUId='" + carUId + '\'' +
                ", carId=" + carId +
                ", modelId=" + modelId +
                ", colorId=" + colorId +
                ", responseStatus=" + responseStatus +
                ", vinnumber=" + vinnumber +
                ", brandId=" + brandId +
                '}';
    }
}
