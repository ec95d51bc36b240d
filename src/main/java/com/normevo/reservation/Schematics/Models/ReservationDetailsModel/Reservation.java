/*
 * Models the element type of Data's Reservations list as Gson reads it from JSON: entry and exit
 * times and devices, start and end times, rate and payment facts, car park, customer, subscriber,
 * prepaid and validation ids, event fields, a usability flag and several numeric type and status
 * codes. Each field is bound to its JSON key by @SerializedName and nothing is computed here;
 * getters return what Gson stored and setters replace it, so any meaning of the numeric codes is
 * decided by callers.
 */
package com.normevo.reservation.Schematics.Models.ReservationDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Built by Gson through the implicit no-argument constructor; every field starts null and stays
 * null when its key is absent.
 */
public class Reservation {
    /**
     * Key Type is separate from TypeOfReservation, TypeOfResponse and TypeOfPayment below; each is
     * read only from its own exact key, and all are boxed, so absence is null rather than 0.
     */
    @SerializedName("Type")
    @Expose
    private Integer type;
    @SerializedName("Info")
    @Expose
    private String info;
    /**
     * inDt and outDt are Object while startDt and endDt are String, so a JSON null, string or
     * number is stored here as it arrives and must be type-checked before use.
     */
    @SerializedName("inDt")
    @Expose
    private Object inDt;
    @SerializedName("outDt")
    @Expose
    private Object outDt;
    @SerializedName("startDt")
    @Expose
    private String startDt;
    @SerializedName("endDt")
    @Expose
    private String endDt;
    /**
     * EntryDeviceId is Integer but ExitDeviceId and prepaidDeviceId are Object, so a numeric exit
     * id arrives as a Double under default Gson settings and casting it to Integer throws
     * ClassCastException.
     */
    @SerializedName("EntryDeviceId")
    @Expose
    private Integer entryDeviceId;
    @SerializedName("ExitDeviceId")
    @Expose
    private Object exitDeviceId;
    @SerializedName("prepaidDeviceId")
    @Expose
    private Object prepaidDeviceId;
    /**
     * Kept as the raw string from the reply; converting it to a number is left to callers, and a
     * non-numeric value is not rejected here.
     */
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("reservationId")
    @Expose
    private Object reservationId;
    @SerializedName("carParkZoneId")
    @Expose
    private Object carParkZoneId;
    /**
     * Object, unlike Datum's Integer carParkId, so with default Gson settings a value of 15 is
     * held as the Double 15.0.
     */
    @SerializedName("carParkId")
    @Expose
    private Object carParkId;
    @SerializedName("customerId")
    @Expose
    private Object customerId;
    @SerializedName("customerName")
    @Expose
    private Object customerName;
    @SerializedName("SubscriberId")
    @Expose
    private Object subscriberId;
    /**
     * The type, status and code fields in this group are boxed Integers; a fractional JSON number
     * fails the whole parse, and unboxing a missing one to int throws NullPointerException.
     */
    @SerializedName("TypeOfReservation")
    @Expose
    private Integer typeOfReservation;
    @SerializedName("TypeOfResponse")
    @Expose
    private Integer typeOfResponse;
    @SerializedName("TypeOfPayment")
    @Expose
    private Integer typeOfPayment;
    @SerializedName("SubscriberStatus")
    @Expose
    private Integer subscriberStatus;
    @SerializedName("SubscriberType")
    @Expose
    private Integer subscriberType;
    @SerializedName("RegularStatus")
    @Expose
    private Integer regularStatus;
    @SerializedName("paymentDt")
    @Expose
    private Object paymentDt;
    @SerializedName("last_payment_uid")
    @Expose
    private Object lastPaymentUid;
    /**
     * Raw timestamp string from the reply; no parsing or clock comparison happens in this class.
     */
    @SerializedName("timeNow")
    @Expose
    private String timeNow;
    /**
     * reservationUID is a String and stays distinct from reservationId above, an Object read from
     * its own key.
     */
    @SerializedName("reservationUID")
    @Expose
    private String reservationUID;
    @SerializedName("car_uId")
    @Expose
    private Object carUId;
    @SerializedName("prepaid_uid")
    @Expose
    private Object prepaidUid;
    @SerializedName("prepaid_id")
    @Expose
    private Object prepaidId;
    @SerializedName("user_id")
    @Expose
    private Object userId;
    /**
     * validation_batch_id and validation_card_id are Object, so a JSON number, string or nested
     * object is each accepted without error.
     */
    @SerializedName("validation_batch_id")
    @Expose
    private Object validationBatchId;
    @SerializedName("validation_card_id")
    @Expose
    private Object validationCardId;
    /**
     * Integer read straight from the JSON; this class does not compute it from startDt, endDt or
     * timeNow.
     */
    @SerializedName("timeToExit")
    @Expose
    private Integer timeToExit;
    @SerializedName("rate_paid")
    @Expose
    private Object ratePaid;
    @SerializedName("rate_rule_id")
    @Expose
    private Object rateRuleId;
    /**
     * String here, while Datum declares event_date_uId as Object, so the same key yields different
     * Java types in the two classes.
     */
    @SerializedName("event_date_uId")
    @Expose
    private String eventDateUId;
    @SerializedName("eventName")
    @Expose
    private Object eventName;
    /**
     * Object here but String in Data, so a numeric value read here stays a Double while Data would
     * hold its text.
     */
    @SerializedName("ticket_value")
    @Expose
    private Object ticketValue;
    /**
     * Boolean, so it can be true, false or null when the key is absent; testing it in a plain if
     * unboxes it and throws NullPointerException on null.
     */
    @SerializedName("canBeUsed")
    @Expose
    private Boolean canBeUsed;
    /**
     * Key Status with a capital S, unlike Data's lowercase status key; Gson matches case exactly,
     * so changing either string leaves that field null without any error.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Object getInDt() {
        return inDt;
    }

    public void setInDt(Object inDt) {
        this.inDt = inDt;
    }

    public Object getOutDt() {
        return outDt;
    }

    public void setOutDt(Object outDt) {
        this.outDt = outDt;
    }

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

    public Integer getEntryDeviceId() {
        return entryDeviceId;
    }

    public void setEntryDeviceId(Integer entryDeviceId) {
        this.entryDeviceId = entryDeviceId;
    }

    public Object getExitDeviceId() {
        return exitDeviceId;
    }

    public void setExitDeviceId(Object exitDeviceId) {
        this.exitDeviceId = exitDeviceId;
    }

    public Object getPrepaidDeviceId() {
        return prepaidDeviceId;
    }

    public void setPrepaidDeviceId(Object prepaidDeviceId) {
        this.prepaidDeviceId = prepaidDeviceId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Object getReservationId() {
        return reservationId;
    }

    public void setReservationId(Object reservationId) {
        this.reservationId = reservationId;
    }

    public Object getCarParkZoneId() {
        return carParkZoneId;
    }

    public void setCarParkZoneId(Object carParkZoneId) {
        this.carParkZoneId = carParkZoneId;
    }

    public Object getCarParkId() {
        return carParkId;
    }

    public void setCarParkId(Object carParkId) {
        this.carParkId = carParkId;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public Object getCustomerName() {
        return customerName;
    }

    public void setCustomerName(Object customerName) {
        this.customerName = customerName;
    }

    public Object getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(Object subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Integer getTypeOfReservation() {
        return typeOfReservation;
    }

    public void setTypeOfReservation(Integer typeOfReservation) {
        this.typeOfReservation = typeOfReservation;
    }

    public Integer getTypeOfResponse() {
        return typeOfResponse;
    }

    public void setTypeOfResponse(Integer typeOfResponse) {
        this.typeOfResponse = typeOfResponse;
    }

    public Integer getTypeOfPayment() {
        return typeOfPayment;
    }

    public void setTypeOfPayment(Integer typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    public Integer getSubscriberStatus() {
        return subscriberStatus;
    }

    public void setSubscriberStatus(Integer subscriberStatus) {
        this.subscriberStatus = subscriberStatus;
    }

    public Integer getSubscriberType() {
        return subscriberType;
    }

    public void setSubscriberType(Integer subscriberType) {
        this.subscriberType = subscriberType;
    }

    public Integer getRegularStatus() {
        return regularStatus;
    }

    public void setRegularStatus(Integer regularStatus) {
        this.regularStatus = regularStatus;
    }

    public Object getPaymentDt() {
        return paymentDt;
    }

    public void setPaymentDt(Object paymentDt) {
        this.paymentDt = paymentDt;
    }

    public Object getLastPaymentUid() {
        return lastPaymentUid;
    }

    public void setLastPaymentUid(Object lastPaymentUid) {
        this.lastPaymentUid = lastPaymentUid;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public String getReservationUID() {
        return reservationUID;
    }

    public void setReservationUID(String reservationUID) {
        this.reservationUID = reservationUID;
    }

    public Object getCarUId() {
        return carUId;
    }

    public void setCarUId(Object carUId) {
        this.carUId = carUId;
    }

    public Object getPrepaidUid() {
        return prepaidUid;
    }

    public void setPrepaidUid(Object prepaidUid) {
        this.prepaidUid = prepaidUid;
    }

    public Object getPrepaidId() {
        return prepaidId;
    }

    public void setPrepaidId(Object prepaidId) {
        this.prepaidId = prepaidId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getValidationBatchId() {
        return validationBatchId;
    }

    public void setValidationBatchId(Object validationBatchId) {
        this.validationBatchId = validationBatchId;
    }

    public Object getValidationCardId() {
        return validationCardId;
    }

    public void setValidationCardId(Object validationCardId) {
        this.validationCardId = validationCardId;
    }

    public Integer getTimeToExit() {
        return timeToExit;
    }

    public void setTimeToExit(Integer timeToExit) {
        this.timeToExit = timeToExit;
    }

    public Object getRatePaid() {
        return ratePaid;
    }

    public void setRatePaid(Object ratePaid) {
        this.ratePaid = ratePaid;
    }

    public Object getRateRuleId() {
        return rateRuleId;
    }

    public void setRateRuleId(Object rateRuleId) {
        this.rateRuleId = rateRuleId;
    }

    public String getEventDateUId() {
        return eventDateUId;
    }

    public void setEventDateUId(String eventDateUId) {
        this.eventDateUId = eventDateUId;
    }

    public Object getEventName() {
        return eventName;
    }

    public void setEventName(Object eventName) {
        this.eventName = eventName;
    }

    public Object getTicketValue() {
        return ticketValue;
    }

    public void setTicketValue(Object ticketValue) {
        this.ticketValue = ticketValue;
    }

    /**
     * Returns the boxed value, so callers can tell null apart from false.
     */
    public Boolean getCanBeUsed() {
        return canBeUsed;
    }

    public void setCanBeUsed(Boolean canBeUsed) {
        this.canBeUsed = canBeUsed;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Prints every field in declaration order; String fields are wrapped in single quotes, so a
     * null info prints info='null' while a null inDt prints inDt=null, and a numeric Object field
     * such as ratePaid 3 parsed by default Gson prints as 3.0. Data's toString calls this for each
     * list entry.
     */
    @Override
    public String toString() {
        return "Reservation{" +
                "type=" + type +
                ", info='" + info + '\'' +
                ", inDt=" + inDt +
                ", outDt=" + outDt +
                ", startDt='" + startDt + '\'' +
                ", endDt='" + endDt + '\'' +
                ", entryDeviceId=" + entryDeviceId +
                ", exitDeviceId=" + exitDeviceId +
                ", prepaidDeviceId=" + prepaidDeviceId +
                ", rate='" + rate + '\'' +
                ", reservationId=" + reservationId +
                ", carParkZoneId=" + carParkZoneId +
                ", carParkId=" + carParkId +
                ", customerId=" + customerId +
                ", customerName=" + customerName +
                ", subscriberId=" + subscriberId +
                ", typeOfReservation=" + typeOfReservation +
                ", typeOfResponse=" + typeOfResponse +
                ", typeOfPayment=" + typeOfPayment +
                ", subscriberStatus=" + subscriberStatus +
                ", subscriberType=" + subscriberType +
                ", regularStatus=" + regularStatus +
                ", paymentDt=" + paymentDt +
                ", lastPaymentUid=" + lastPaymentUid +
                ", timeNow='" + timeNow + '\'' +
                ", reservationUID='" + reservationUID + '\'' +
                ", carUId=" + carUId +
                ", prepaidUid=" + prepaidUid +
                ", prepaidId=" + prepaidId +
                ", userId=" + userId +
                ", validationBatchId=" + validationBatchId +
                ", validationCardId=" + validationCardId +
                ", timeToExit=" + timeToExit +
                ", ratePaid=" + ratePaid +
                ", rateRuleId=" + rateRuleId +
                ", eventDateUId='" + eventDateUId + '\'' +
                ", eventName=" + eventName +
                ", ticketValue=" + ticketValue +
                ", canBeUsed=" + canBeUsed +
                ", status=" + status +
                '}';
    }


}
