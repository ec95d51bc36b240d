package com.normevo.reservation.Interfaces;

/**
 * Reports the controls of an event row to its screen: date, ticket quantity and buy.
 */
public interface RLEventInterface {
    void onClickDateSelection(int position);

    void onClickQuantitySelection(int position);

    void onClickPay(int position);
}
