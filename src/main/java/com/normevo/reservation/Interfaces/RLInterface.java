package com.normevo.reservation.Interfaces;

/**
 * Reports the tapped row of a list to its screen.
 */
public interface RLInterface {
    void onClickCell(int position);
}
