package com.normevo.reservation.Adapters;

import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;
import com.normevo.reservation.Schematics.Models.ReservationDetailsModel.Reservation;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of a user's prepaid reservations, one row each with start and end date and
 * time, drawn as RResumeAdapter draws a checkout's reservations.
 */
public class ReservationDetailsAdapter extends RResumeAdapter {

    public ReservationDetailsAdapter(List<Reservation> reservationList) {
        super(toResumeRows(reservationList));
    }

    private static List<PaymentProcessor.Reservation> toResumeRows(List<Reservation> reservationList) {
        List<PaymentProcessor.Reservation> rows = new ArrayList<>();
        for (Reservation reservation : reservationList) {
            PaymentProcessor.Reservation row = new PaymentProcessor.Reservation();
            row.setStarDate(reservation.getStartDt());
            row.setEndDate(reservation.getEndDt());
            rows.add(row);
        }
        return rows;
    }
}
