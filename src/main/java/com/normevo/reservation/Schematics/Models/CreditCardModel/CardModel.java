/*
 * Stores a list of Card objects as one JSON array string in SharedPreferences, using preferences
 * obtained from RLManager under the tag "Cards_SS" and the key "Cards". Each operation reloads the
 * list from storage, changes it and writes the whole array back, so the cardList field is only a
 * scratch copy. Call getInstance with a Context before any other method, because every read and
 * write uses the static context it stores.
 */
package com.normevo.reservation.Schematics.Models.CreditCardModel;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.reservation.RLHelper.RLManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardModel {

    public String TAG = "CardModel";

    public static Context context;

    private static final CardModel ourInstance = new CardModel();
    /**
     * Each call replaces the shared static context, so all later storage calls use the Context
     * passed most recently.
     */
    public static CardModel getInstance(Context context) {
        CardModel.context = context;
        return ourInstance;
    }

    private List<Card> cardList;
    private String PREFS_TAG = "Cards_SS";
    private String CARD_TAG  = "Cards";

    private CardModel() {}


    public void addCard(Card creditCard) {
        cardList = getCards();

        if (cardList == null) {
            cardList = new ArrayList<>();
        } else {
            cardList.add(creditCard);
        }

        saveCardList(cardList);
    }


    public List<Card> getCards() {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = RLManager.getInstance(context).getSharedPreferencesWithTag(PREFS_TAG);

        // A missing key returns the "" default, which takes the empty-list branch instead of being
        // handed to Gson.
        String jsonPreferences = sharedPreferences.getString(CARD_TAG, "");

        if (jsonPreferences.isEmpty()) {
            cardList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<Card>>(){}.getType();
            cardList = gson.fromJson(jsonPreferences, type);
        }

        return cardList;
    }

    public void deletCardAtPosition(int position) {
        cardList = getCards();
        // An index outside 0..size-1 throws IndexOutOfBoundsException here, before anything is
        // written, so storage is left unchanged.
        cardList.remove(position);

        saveCardList(cardList);

    }

    public void removeAllCards() {
        saveCardList(new ArrayList<Card>());
    }



    private void saveCardList(List<Card> cardList) {
        Gson gson = new Gson();
        String jsonCard = gson.toJson(cardList);


        SharedPreferences sharedPreferences = RLManager.getInstance(context).getSharedPreferencesWithTag(PREFS_TAG);
        SharedPreferences.Editor editor     = sharedPreferences.edit();
        editor.putString(CARD_TAG, jsonCard);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getCards call right after already sees the new list.
        editor.apply();
    }


}
