/*
 * Holds one reservation record decoded by Gson from a JSON object, with a getter and setter for
 * each field and a toString that prints every field. Each @SerializedName gives the exact,
 * case-sensitive JSON key, and the keys mix styles such as "Type", "inDt" and "car_uId", so a key
 * sent in another case leaves its field null. @Expose only matters when the Gson instance is built
 * with excludeFieldsWithoutExposeAnnotation; a plain new Gson() ignores it. Dates, times, rates
 * and the ticket value are kept as raw strings and never parsed here, so their format is whatever
 * the JSON carried.
 */
package com.normevo.reservation.Schematics.Models.ReservationPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * equals and hashCode are not overridden, so equality is by identity: two instances decoded from
 * the same JSON compare unequal, and a HashSet keeps both.
 */
public class Reservation {

  /**
   * A boxed Integer, so a missing or null "Type" key leaves it null, and unboxing it to an int
   * then throws NullPointerException. A fractional value such as 1.5 makes Gson fail the whole
   * parse rather than round it.
   */
  @SerializedName("Type")
  @Expose
  private Integer type;
  @SerializedName("Info")
  @Expose
  private String info;
  /**
   * Stored as a String while its counterpart outDt is an Object, so the two must be read
   * differently.
   */
  @SerializedName("inDt")
  @Expose
  private String inDt;
  /**
   * Declared as Object, so Gson chooses the Java type from the JSON token. A string stays a
   * String, a number arrives as a Double (5 becomes 5.0), an object becomes a map, and null stays
   * null. Callers must check the type before casting.
   */
  @SerializedName("outDt")
  @Expose
  private Object outDt;
  /**
   * Kept as unparsed text. Comparing startDt and endDt as strings orders them correctly only if
   * the JSON uses one fixed-width, most-significant-first format.
   */
  @SerializedName("startDt")
  @Expose
  private String startDt;
  @SerializedName("endDt")
  @Expose
  private String endDt;
  /**
   * Object, like outDt, so the same token-to-type rules apply; the same holds for exitDeviceId,
   * subscriberId, carUId, the validation ids, ratePaid, eventDateUId and eventName.
   */
  @SerializedName("EntryDeviceId")
  @Expose
  private Object entryDeviceId;
  @SerializedName("ExitDeviceId")
  @Expose
  private Object exitDeviceId;
  @SerializedName("prepaidDeviceId")
  @Expose
  private Integer prepaidDeviceId;
  /**
   * A JSON number still decodes into this String, because Gson's String adapter returns the
   * number's text. For example, 2.50 gives "2.50", so the value can be shown as sent, but it needs
   * parsing before any arithmetic.
   */
  @SerializedName("rate")
  @Expose
  private String rate;
  /**
   * The numeric id and reservationUID come from separate keys and are independent. Setting one
   * never updates the other.
   */
  @SerializedName("reservationId")
  @Expose
  private Integer reservationId;
  @SerializedName("carParkZoneId")
  @Expose
  private Integer carParkZoneId;
  @SerializedName("carParkId")
  @Expose
  private Integer carParkId;
  @SerializedName("customerId")
  @Expose
  private Integer customerId;
  @SerializedName("customerName")
  @Expose
  private String customerName;
  @SerializedName("SubscriberId")
  @Expose
  private Object subscriberId;
  /**
   * These three type codes and the status codes below are stored as whatever integers arrive. No
   * enum mapping or range check happens here.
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
  private String paymentDt;
  /**
   * A String with snake_case key "last_payment_uid", unlike the camelCase paymentDt next to it.
   * The Java name does not affect matching; only the serialized name does.
   */
  @SerializedName("last_payment_uid")
  @Expose
  private String lastPaymentUid;
  @SerializedName("timeNow")
  @Expose
  private String timeNow;
  @SerializedName("reservationUID")
  @Expose
  private String reservationUID;
  @SerializedName("car_uId")
  @Expose
  private Object carUId;
  @SerializedName("prepaid_uid")
  @Expose
  private String prepaidUid;
  @SerializedName("prepaid_id")
  @Expose
  private Integer prepaidId;
  @SerializedName("user_id")
  @Expose
  private Integer userId;
  @SerializedName("validation_batch_id")
  @Expose
  private Object validationBatchId;
  @SerializedName("validation_card_id")
  @Expose
  private Object validationCardId;
  @SerializedName("timeToExit")
  @Expose
  private Integer timeToExit;
  @SerializedName("rate_paid")
  @Expose
  private Object ratePaid;
  @SerializedName("rate_rule_id")
  @Expose
  private Integer rateRuleId;
  @SerializedName("event_date_uId")
  @Expose
  private Object eventDateUId;
  @SerializedName("eventName")
  @Expose
  private Object eventName;
  /**
   * Like rate, a JSON number here arrives as its text.
   */
  @SerializedName("ticket_value")
  @Expose
  private String ticketValue;
  /**
   * A nullable Boolean, so writing if (getCanBeUsed()) throws NullPointerException when the key is
   * absent. Gson also accepts a string token here through Boolean.parseBoolean, so "true" gives
   * true and "yes" gives false.
   */
  @SerializedName("canBeUsed")
  @Expose
  private Boolean canBeUsed;
  /**
   * Read from the key "Status", which is separate from SubscriberStatus and RegularStatus. Each of
   * the three is filled only by its own key.
   */
  @SerializedName("Status")
  @Expose
  private Integer status;

  public Integer getType() {
    return type;
  }

  /**
   * The setters store the value as given, with no checks. A change reaches JSON only if the caller
   * hands this object to Gson again.
   */
  public void setType(Integer type) {
    this.type = type;
  }

  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public String getInDt() {
    return inDt;
  }

  public void setInDt(String inDt) {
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

  public Object getEntryDeviceId() {
    return entryDeviceId;
  }

  public void setEntryDeviceId(Object entryDeviceId) {
    this.entryDeviceId = entryDeviceId;
  }

  public Object getExitDeviceId() {
    return exitDeviceId;
  }

  public void setExitDeviceId(Object exitDeviceId) {
    this.exitDeviceId = exitDeviceId;
  }

  public Integer getPrepaidDeviceId() {
    return prepaidDeviceId;
  }

  public void setPrepaidDeviceId(Integer prepaidDeviceId) {
    this.prepaidDeviceId = prepaidDeviceId;
  }

  public String getRate() {
    return rate;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public Integer getReservationId() {
    return reservationId;
  }

  public void setReservationId(Integer reservationId) {
    this.reservationId = reservationId;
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

  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  public String getCustomerName() {
    return customerName;
  }

  public void setCustomerName(String customerName) {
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

  public String getPaymentDt() {
    return paymentDt;
  }

  public void setPaymentDt(String paymentDt) {
    this.paymentDt = paymentDt;
  }

  public String getLastPaymentUid() {
    return lastPaymentUid;
  }

  public void setLastPaymentUid(String lastPaymentUid) {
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

  public String getPrepaidUid() {
    return prepaidUid;
  }

  public void setPrepaidUid(String prepaidUid) {
    this.prepaidUid = prepaidUid;
  }

  public Integer getPrepaidId() {
    return prepaidId;
  }

  public void setPrepaidId(Integer prepaidId) {
    this.prepaidId = prepaidId;
  }

  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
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

  public Integer getRateRuleId() {
    return rateRuleId;
  }

  public void setRateRuleId(Integer rateRuleId) {
    this.rateRuleId = rateRuleId;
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

  public String getTicketValue() {
    return ticketValue;
  }

  public void setTicketValue(String ticketValue) {
    this.ticketValue = ticketValue;
  }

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

  @Override
  public String toString() {
    // String-typed fields are wrapped in single quotes and the others are not. A null info prints
    // as info='null', while a null outDt prints as outDt=null. Object fields print through their
    // own toString, so a numeric outDt of 5 appears as 5.0.
    return "Reservation{"
        + "type="
        + type
        + ", info='"
        + info
        + '\''
        + ", inDt='"
        + inDt
        + '\''
        + ", outDt="
        + outDt
        + ", startDt='"
        + startDt
        + '\''
        + ", endDt='"
        + endDt
        + '\''
        + ", entryDeviceId="
        + entryDeviceId
        + ", exitDeviceId="
        + exitDeviceId
        + ", prepaidDeviceId="
        + prepaidDeviceId
        + ", rate='"
        + rate
        + '\''
        + ", reservationId="
        + reservationId
        + ", carParkZoneId="
        + carParkZoneId
        + ", carParkId="
        + carParkId
        + ", customerId="
        + customerId
        + ", customerName='"
        + customerName
        + '\''
        + ", subscriberId="
        + subscriberId
        + ", typeOfReservation="
        + typeOfReservation
        + ", typeOfResponse="
        + typeOfResponse
        + ", typeOfPayment="
        + typeOfPayment
        + ", subscriberStatus="
        + subscriberStatus
        + ", subscriberType="
        + subscriberType
        + ", regularStatus="
        + regularStatus
        + ", paymentDt='"
        + paymentDt
        + '\''
        + ", lastPaymentUid='"
        + lastPaymentUid
        + '\''
        + ", timeNow='"
        + timeNow
        + '\''
        + ", reservationUID='"
        + reservationUID
        + '\''
        + ", carUId="
        + carUId
        + ", prepaidUid='"
        + prepaidUid
        + '\''
        + ", prepaidId="
        + prepaidId
        + ", userId="
        + userId
        + ", validationBatchId="
        + validationBatchId
        + ", validationCardId="
        + validationCardId
        + ", timeToExit="
        + timeToExit
        + ", ratePaid="
        + ratePaid
        + ", rateRuleId="
        + rateRuleId
        + ", eventDateUId="
        + eventDateUId
        + ", eventName="
        + eventName
        + ", ticketValue='"
        + ticketValue
        + '\''
        + ", canBeUsed="
        + canBeUsed
        + ", status="
        + status
        + '}';
  }
}
