package com.normevo.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.normevo.reservation.Schematics.Models.SessionModel.Session;

/**
 * The drawer's Reservations item: opens the signed-in user's prepaid reservations, handing the
 * user's id as "uID".
 */
public class RLReservationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, RLDetailsReservationActivity.class);
        intent.putExtra("uID", Session.getInstance(this).getUser().getUserId());
        startActivity(intent);
        finish();
    }
}
