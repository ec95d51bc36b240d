/*
 * Holds one JSON reply as Gson reads it: payment, event and car park facts, timestamps and ids, a
 * nested list of Reservation entries, and the Message, Data and TypeOfResponse keys the other
 * replies use. Each field is bound to its wire key by @SerializedName, and the keys mix
 * snake_case, camelCase and capitalised forms, so each must match the server's spelling exactly.
 * Nothing is validated or derived: getters return what Gson stored, setters overwrite it, and
 * toString walks every field, including each nested Reservation.
 */
package com.normevo.reservation.Schematics.Models.ReservationDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds this through the implicit no-argument constructor, so field initialisers run first
 * and any key absent from the JSON leaves its field at that initial value.
 */
public class Data {

    /**
     * Many fields are typed Object so Gson accepts any JSON shape; under default settings numbers
     * arrive as Double, strings as String and nested objects as maps, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("car_park_zone_id")
    @Expose
    private Object carParkZoneId;
    @SerializedName("rate")
    @Expose
    private Object rate;
    @SerializedName("payment_dt")
    @Expose
    private Object paymentDt;
    @SerializedName("event_name")
    @Expose
    private Object eventName;
    @SerializedName("event_logo")
    @Expose
    private Object eventLogo;
    @SerializedName("CarParkName")
    @Expose
    private Object carParkName;
    @SerializedName("CarParkAddress")
    @Expose
    private Object carParkAddress;
    @SerializedName("FullCustomerName")
    @Expose
    private Object fullCustomerName;
    @SerializedName("cc_number")
    @Expose
    private Object ccNumber;
    @SerializedName("card_type")
    @Expose
    private Object cardType;
    @SerializedName("approvalCode")
    @Expose
    private Object approvalCode;
    @SerializedName("external_barcode")
    @Expose
    private Object externalBarcode;
    /**
     * timeNow, createdDate, startDate and endDate stay as the raw strings from the reply; no date
     * parsing happens in this class.
     */
    @SerializedName("timeNow")
    @Expose
    private String timeNow;
    /**
     * Boxed Integer: an absent or null key yields null, and a JSON number with a fraction such as
     * 2.5 makes Gson throw during parsing instead of truncating.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Separate from id below: uId is a String and id an Integer, and each is filled only from its
     * own JSON key.
     */
    @SerializedName("uId")
    @Expose
    private String uId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("deviceId")
    @Expose
    private Object deviceId;
    @SerializedName("discount_type")
    @Expose
    private Integer discountType;
    @SerializedName("status_id")
    @Expose
    private Object statusId;
    @SerializedName("user_id")
    @Expose
    private Object userId;
    @SerializedName("car_park_id")
    @Expose
    private Object carParkId;
    @SerializedName("discount_id")
    @Expose
    private Integer discountId;
    @SerializedName("credit_value")
    @Expose
    private Integer creditValue;
    @SerializedName("batch_count")
    @Expose
    private Object batchCount;
    /**
     * String here while Reservation declares ticket_value as Object; Gson reads a JSON number into
     * this String as its text, so 12 becomes "12", whereas Reservation would hold 12.0.
     */
    @SerializedName("ticket_value")
    @Expose
    private String ticketValue;
    /**
     * The explicit null matches the default; if the JSON omits Reservations the field stays null,
     * while an empty JSON array gives an empty list, so callers must handle both before iterating.
     */
    @SerializedName("Reservations")
    @Expose
    private List<Reservation> reservations = null;
    /**
     * Message, Data and TypeOfResponse sit in the same class as the record fields, so one instance
     * can carry either set, and whichever keys the JSON lacks remain null.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed Object, so a nested JSON object under this key arrives as a generic map rather than as
     * another Data instance.
     */
    @SerializedName("Data")
    @Expose
    private Object data;
    @SerializedName("TypeOfResponse")
    @Expose
    private Integer typeOfResponse;

    public Object getCarParkZoneId() {
        return carParkZoneId;
    }

    public void setCarParkZoneId(Object carParkZoneId) {
        this.carParkZoneId = carParkZoneId;
    }

    public Object getRate() {
        return rate;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    public Object getPaymentDt() {
        return paymentDt;
    }

    public void setPaymentDt(Object paymentDt) {
        this.paymentDt = paymentDt;
    }

    public Object getEventName() {
        return eventName;
    }

    public void setEventName(Object eventName) {
        this.eventName = eventName;
    }

    public Object getEventLogo() {
        return eventLogo;
    }

    public void setEventLogo(Object eventLogo) {
        this.eventLogo = eventLogo;
    }

    public Object getCarParkName() {
        return carParkName;
    }

    public void setCarParkName(Object carParkName) {
        this.carParkName = carParkName;
    }

    public Object getCarParkAddress() {
        return carParkAddress;
    }

    public void setCarParkAddress(Object carParkAddress) {
        this.carParkAddress = carParkAddress;
    }

    public Object getFullCustomerName() {
        return fullCustomerName;
    }

    public void setFullCustomerName(Object fullCustomerName) {
        this.fullCustomerName = fullCustomerName;
    }

    public Object getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(Object ccNumber) {
        this.ccNumber = ccNumber;
    }

    public Object getCardType() {
        return cardType;
    }

    public void setCardType(Object cardType) {
        this.cardType = cardType;
    }

    public Object getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(Object approvalCode) {
        this.approvalCode = approvalCode;
    }

    public Object getExternalBarcode() {
        return externalBarcode;
    }

    public void setExternalBarcode(Object externalBarcode) {
        this.externalBarcode = externalBarcode;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    public Object getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Object deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public Object getStatusId() {
        return statusId;
    }

    public void setStatusId(Object statusId) {
        this.statusId = statusId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getCarParkId() {
        return carParkId;
    }

    public void setCarParkId(Object carParkId) {
        this.carParkId = carParkId;
    }

    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }

    public Integer getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(Integer creditValue) {
        this.creditValue = creditValue;
    }

    public Object getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(Object batchCount) {
        this.batchCount = batchCount;
    }

    public String getTicketValue() {
        return ticketValue;
    }

    public void setTicketValue(String ticketValue) {
        this.ticketValue = ticketValue;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show through this object
     * and in toString.
     */
    public List<Reservation> getReservations() {
        return reservations;
    }

    /**
     * Stores the given reference without copying; passing null returns the field to the state of
     * an absent key.
     */
    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Integer getTypeOfResponse() {
        return typeOfResponse;
    }

    public void setTypeOfResponse(Integer typeOfResponse) {
        this.typeOfResponse = typeOfResponse;
    }

    /**
     * Builds one line from every field in declaration order; String fields are quoted, so a
     * missing message prints message='null', and the list delegates to each Reservation's
     * toString, so output grows with the list. An Object number such as 12 parsed by default Gson
     * prints as 12.0.
     */
    @Override
    public String toString() {
        return "Data{" +
                "carParkZoneId=" + carParkZoneId +
                ", rate=" + rate +
                ", paymentDt=" + paymentDt +
                ", eventName=" + eventName +
                ", eventLogo=" + eventLogo +
                ", carParkName=" + carParkName +
                ", carParkAddress=" + carParkAddress +
                ", fullCustomerName=" + fullCustomerName +
                ", ccNumber=" + ccNumber +
                ", cardType=" + cardType +
                ", approvalCode=" + approvalCode +
                ", externalBarcode=" + externalBarcode +
                ", timeNow='" + timeNow + '\'' +
                ", status=" + status +
                ", uId='" + uId + '\'' +
                ", id=" + id +
                ", createdDate='" + createdDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", deviceId=" + deviceId +
                ", discountType=" + discountType +
                ", statusId=" + statusId +
                ", userId=" + userId +
                ", carParkId=" + carParkId +
                ", discountId=" + discountId +
                ", creditValue=" + creditValue +
                ", batchCount=" + batchCount +
                ", ticketValue='" + ticketValue + '\'' +
                ", reservations=" + reservations +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", typeOfResponse=" + typeOfResponse +
                '}';
    }

}
