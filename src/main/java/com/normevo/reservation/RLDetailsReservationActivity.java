/*
 * Shows a user's prepaid reservations as a list. onCreate sets up the toolbar and bar colours,
 * then getDetails reads the "uID" extra and requests the prepaid reservations for it
 * asynchronously. On a response, the body is stored in reservationDetails, reordered by sortData
 * and only then handed to a ReservationDetailsAdapter by setupData, so the list is drawn already
 * in order. A failed call dismisses the progress dialog and shows a retry alert.
 */
package com.normevo.reservation;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.normevo.reservation.Adapters.ReservationDetailsAdapter;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.ReservationDetailsModel.Reservation;
import com.normevo.reservation.Schematics.Models.ReservationDetailsModel.ReservationDetails;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLDetailsReservationActivity extends AppCompatActivity {
    private String TAG = "RLDetailsActivity";

    RecyclerView recycler;
    RecyclerView.LayoutManager recyclerManager;
    ReservationDetailsAdapter recyclerAdapter;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * Holds the last response body. It is set in onResponse and read by sortData and setupData,
     * which both run only after it is assigned.
     */
    private ReservationDetails reservationDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rldetails_reservation);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Dates Available");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Status and navigation bar colours can only be set from API 21 on, so older devices keep
        // their default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        // The request starts from onCreate, so each time the activity is created, such as after a
        // rotation, the list is fetched again.
        getDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes this screen instead
            // of navigating to a parent.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    private void getDetails() {
        // Shown before the request; only the two callbacks below dismiss it.
        progressDialog = ProgressDialog.show(this, "Loading", "Wait while loading...");
        String uID = getIntent().getStringExtra("uID");
        if(uID != null){
            RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
                // The call receives a full URL, with uID appended as the uId query value.
                Call<ReservationDetails> call = rlRequest.
                        getDetailsReservation("https://service.reservations.example:443/ws/api/Reservations/GetPrepaid?uId="+uID);
                        // enqueue runs the request off the main thread and delivers both callbacks
                        // back on it, which lets them touch views directly.
                        call.enqueue(new Callback<ReservationDetails>() {
                            @Override
                            public void onResponse(Call<ReservationDetails> call, Response<ReservationDetails> response) {
                                reservationDetails = response.body();
                                progressDialog.dismiss();
                                sortData();
                                setupData();

                                Log.e(TAG,reservationDetails.toString());
                            }

                            @Override
                            public void onFailure(Call<ReservationDetails> call, Throwable t) {
                                progressDialog.dismiss();
                                RLManager.getInstance(RLDetailsReservationActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

                            }
                        });
        }
    }

    /**
     * Sorts the reservation list in place, latest start date first. Each key comes from the
     * "date" entry of getDateFormated, split on "-" into year, month and day, in that order. A
     * value of any other shape makes parseInt or the array index throw inside Collections.sort.
     */
    private void sortData(){
        // The arguments are crossed: calendarX is built from o2 and calendarY from o1. If o1
        // starts earlier than o2, calendarX is later, compareTo returns a positive value and o1 is
        // placed after o2.
        Collections.sort(this.reservationDetails.getData().getReservations(), new Comparator<Reservation>() {
            @Override
            public int compare(Reservation o1, Reservation o2) {
                // Each comparison makes two new calendars, and set(year, month, day) replaces only
                // the date fields; the time of day stays as getInstance read it.
                Calendar calendarX = Calendar.getInstance();
                Calendar calendarY = Calendar.getInstance();

                Map<String,String> mapX =  RLManager.getInstance().getDateFormated(o2.getStartDt());
                Map<String,String> mapY =  RLManager.getInstance().getDateFormated(o1.getStartDt());

                String[] datesArrayX = mapX.get("date").split("-");
                String[] datesArrayY =  mapY.get("date").split("-");

                // The month is 1-based in the text and 0-based in Calendar.set(year, month, day).
                calendarX.set(Integer.parseInt(datesArrayX[0]),
                                Integer.parseInt(datesArrayX[1]) - 1,
                                        Integer.parseInt(datesArrayX[2]));

                calendarY.set(Integer.parseInt(datesArrayY[0]),
                        Integer.parseInt(datesArrayY[1]) - 1,
                                Integer.parseInt(datesArrayY[2]));

                 // compareTo orders by the calendars' millisecond instants, giving a negative,
                 // zero or positive result as calendarX is earlier than, equal to or later than
                 // calendarY.
                 return calendarX.compareTo(calendarY);
            }
        });
    }


    /**
     * The dialog was already dismissed in onResponse; dismissing a dialog that is no longer
     * showing has no further effect.
     */
    private void setupData(){
        progressDialog.dismiss();
        recycler = findViewById(R.id.recycler_view_details);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip relayout of itself.
        recycler.setHasFixedSize(true);

        recyclerManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(recyclerManager);
        recyclerAdapter = new ReservationDetailsAdapter( this.reservationDetails.getData().getReservations());
        recycler.setAdapter(recyclerAdapter);
    }
}
