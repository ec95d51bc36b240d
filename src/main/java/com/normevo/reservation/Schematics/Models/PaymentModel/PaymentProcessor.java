/*
 * Collects what one checkout needs: the saved Card, the Car being parked, and either time-frame
 * Reservations or event tickets, with both lists starting out empty. calculateTotalBy sums
 * whichever list the caller picks, and getMagstrip turns the card into track-1 text, so setCard
 * must be called before getMagstrip. The nested Car, Reservation and Event types are Parcelable;
 * each writes its fields in a fixed order and reads them back in that same order.
 */
package com.normevo.reservation.Schematics.Models.PaymentModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.normevo.reservation.Schematics.Models.CreditCardModel.Card;

import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What a checkout pays with and for: the card, the car, and either the priced reservations of a
 * car park or the event tickets.
 */
public class PaymentProcessor {

    /**
     * Must be set before getMagstrip, which reads it without checking for null.
     */
    private Card card;
    private Car car;
    /**
     * Both lists start empty rather than null, so a total over the unused list is 0.0; passing
     * null to a setter would make the matching total throw.
     */
    private List<Reservation> reservations = new ArrayList<>();
    private List<Event> eventsReservations = new ArrayList<>();
    private boolean free;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * the totals.
     */
    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }

    public List<Event> getEventsReservations() {
        return eventsReservations;
    }

    public void setEventsReservations(List<Event> eventsReservations) {
        this.eventsReservations = eventsReservations;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    /**
     * True sums the reservations' sub-totals times their quantity; false sums the events' rate
     * times their quantity.
     */
    public Double calculateTotalBy(boolean isByReservations) {
        // Starts at 0 so an empty list gives 0.0. For example, reservations with sub-total 12.5
        // and quantity 2, and sub-total 7.0 and quantity 1, give 25.0 + 7.0 = 32.0.
        double total = 0;
        if (isByReservations) {
            for (Reservation reservation : reservations) {
                // Both boxed values are unboxed here, so every reservation needs a sub-total and a
                // quantity set.
                total += reservation.getSubTotal() * reservation.getQuantity();
            }
        } else {
            for (Event event : eventsReservations) {
                // rate and quantity are Integers multiplied as ints before the sum widens to
                // double; rate 15 with quantity 3 adds 45.0.
                total += event.getRate() * event.getQuantity();
            }
        }
        return total;
    }

    /**
     * Track-1 text of the card: %B&lt;number&gt;^&lt;LAST&gt;/&lt;FIRST&gt;^&lt;YYMM&gt;?
     */
    public String getMagstrip() {
        CreditCard creditCard = card.getCreditCard();
        // %% prints a literal percent sign and %02d pads to two digits, so number
        // 1234567812345678, last name "Last", name "First" and expiry month 5 of 2030 (year % 100
        // = 30) give %B1234567812345678^LAST/FIRST^3005?. Locale.US keeps upper-casing and digits
        // the same whatever the device locale.
        return String.format(Locale.US, "%%B%s^%s/%s^%02d%02d?", creditCard.cardNumber,
                card.getLastName().toUpperCase(Locale.US), card.getName().toUpperCase(Locale.US),
                creditCard.expiryYear % 100, creditCard.expiryMonth);
    }

    /**
     * The car a checkout parks, by the service's car_uId.
     */
    public static class Car implements Parcelable {

        /**
         * The only field, and the only value written to and read from a parcel for a Car.
         */
        private String carUID;

        public Car(String carUID) {
            this.carUID = carUID;
        }

        public String getCarUID() {
            return carUID;
        }

        protected Car(Parcel in) {
            carUID = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carUID);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Car> CREATOR = new Creator<Car>() {
            @Override
            public Car createFromParcel(Parcel in) {
                return new Car(in);
            }

            @Override
            public Car[] newArray(int size) {
                return new Car[size];
            }
        };
    }

    /**
     * One priced part of a car park's time frame.
     */
    public static class Reservation implements Parcelable {

        /**
         * Kept exactly as the text passed to setStarDate; nothing here parses or checks either
         * date.
         */
        private String starDate;
        private String endDate;
        /**
         * Boxed so an unset value stays null and crosses a parcel as null through writeValue and
         * readValue.
         */
        private Integer quantity;
        /**
         * Price of one unit; calculateTotalBy multiplies it by quantity.
         */
        private Double subTotal;
        private String carParkZoneId;

        public Reservation() {
        }

        public String getStarDate() {
            return starDate;
        }

        public void setStarDate(String starDate) {
            this.starDate = starDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public String getCarParkZoneId() {
            return carParkZoneId;
        }

        public void setCarParkZoneId(String carParkZoneId) {
            this.carParkZoneId = carParkZoneId;
        }

        /**
         * Reads in exactly the order writeToParcel writes: start, end, quantity, sub-total, zone
         * id; changing the order on one side only would shift every field after it.
         */
        protected Reservation(Parcel in) {
            starDate = in.readString();
            endDate = in.readString();
            quantity = (Integer) in.readValue(Integer.class.getClassLoader());
            subTotal = (Double) in.readValue(Double.class.getClassLoader());
            carParkZoneId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(starDate);
            dest.writeString(endDate);
            dest.writeValue(quantity);
            dest.writeValue(subTotal);
            dest.writeString(carParkZoneId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds parcelled Reservations through this field, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
            @Override
            public Reservation createFromParcel(Parcel in) {
                return new Reservation(in);
            }

            @Override
            public Reservation[] newArray(int size) {
                return new Reservation[size];
            }
        };
    }

    /**
     * Tickets for one date of an event.
     */
    public static class Event implements Parcelable {

        private String name;
        private Integer dateSelected;
        private String shortDate;
        private Integer eventId;
        private String eventDateUID;
        private String imageURL;
        /**
         * Number of tickets for this date; calculateTotalBy unboxes it, so it must be set before a
         * total is taken.
         */
        private Integer quantity;
        private Integer carParkId;
        /**
         * Whole-number price of one ticket, multiplied by quantity in calculateTotalBy.
         */
        private Integer rate;

        public Event() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getDateSelected() {
            return dateSelected;
        }

        public void setDateSelected(Integer dateSelected) {
            this.dateSelected = dateSelected;
        }

        public String getShortDate() {
            return shortDate;
        }

        public void setShortDate(String shortDate) {
            this.shortDate = shortDate;
        }

        public void setEventId(Integer eventId) {
            this.eventId = eventId;
        }

        public String getEventDateUID() {
            return eventDateUID;
        }

        public void setEventDateUID(String eventDateUID) {
            this.eventDateUID = eventDateUID;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Integer getCarParkId() {
            return carParkId;
        }

        public void setCarParkId(Integer carParkId) {
            this.carParkId = carParkId;
        }

        public Integer getRate() {
            return rate;
        }

        public void setRate(Integer rate) {
            this.rate = rate;
        }

        /**
         * Reads nine fields in the order writeToParcel writes them; every Integer goes through
         * readValue so a null survives the round trip.
         */
        protected Event(Parcel in) {
            name = in.readString();
            dateSelected = (Integer) in.readValue(Integer.class.getClassLoader());
            shortDate = in.readString();
            eventId = (Integer) in.readValue(Integer.class.getClassLoader());
            eventDateUID = in.readString();
            imageURL = in.readString();
            quantity = (Integer) in.readValue(Integer.class.getClassLoader());
            carParkId = (Integer) in.readValue(Integer.class.getClassLoader());
            rate = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeValue(dateSelected);
            dest.writeString(shortDate);
            dest.writeValue(eventId);
            dest.writeString(eventDateUID);
            dest.writeString(imageURL);
            dest.writeValue(quantity);
            dest.writeValue(carParkId);
            dest.writeValue(rate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Event> CREATOR = new Creator<Event>() {
            @Override
            public Event createFromParcel(Parcel in) {
                return new Event(in);
            }

            @Override
            public Event[] newArray(int size) {
                return new Event[size];
            }
        };
    }
}
