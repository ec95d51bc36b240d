/*
 * Bundles a card.io CreditCard with the holder's first and last name, and writes all three into a
 * Parcel in a fixed order so a card can be passed between screens.
 */
package com.normevo.reservation.Schematics.Models.CreditCardModel;

import android.os.Parcel;
import android.os.Parcelable;

import io.card.payment.CreditCard;

/**
 * A saved card: card.io's scanned card with the holder's name split into name and last name.
 */
public class Card implements Parcelable {

    private CreditCard creditCard;
    private String name;
    private String lastName;

    public Card(CreditCard creditCard, String name, String lastName) {
        this.creditCard = creditCard;
        this.name = name;
        this.lastName = lastName;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    protected Card(Parcel in) {
        // Fields come back in the order writeToParcel wrote them: card, then name, then last name;
        // the CreditCard is rebuilt with its own class loader.
        creditCard = in.readParcelable(CreditCard.class.getClassLoader());
        name = in.readString();
        lastName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to the card, so it writes itself under the same rules as this
        // parcel.
        dest.writeParcelable(creditCard, flags);
        dest.writeString(name);
        dest.writeString(lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
