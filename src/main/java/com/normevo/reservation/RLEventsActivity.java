/*
 * Lists upcoming events for one car park and lets the user choose a date and a ticket count for an
 * event before returning it. onCreate reads carParkId, and getAllEvents fetches events from now to
 * one year ahead. The response list is kept in events and shown through an EventAdapter, whose
 * callbacks open the date and quantity pickers or build the result. The pickers write the choice
 * into the Datum at that position and refresh the adapter. onClickPay turns the chosen Datum into
 * a PaymentProcessor.Event, sets it as this activity's result and finishes.
 */
package com.normevo.reservation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.normevo.reservation.Adapters.EventAdapter;
import com.normevo.reservation.Interfaces.RLEventInterface;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.EventsModel.Date;
import com.normevo.reservation.Schematics.Models.EventsModel.Datum;
import com.normevo.reservation.Schematics.Models.EventsModel.Events;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLEventsActivity extends AppCompatActivity {
    private String TAG = "RLEventsActivity";

    /**
     * Set to 0 when the launch intent has no "carParkId" extra; sent as the car_park_id query
     * value.
     */
    private int carParkId;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    RecyclerView recycler;
    RecyclerView.LayoutManager recyclerManager;
    EventAdapter recyclerAdapter;

    /**
     * Response list shared by the adapter and both pickers. Each Datum also carries the user's
     * chosen date index and ticket quantity.
     */
    List<Datum> events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlevents);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Events");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));

        }

        carParkId = getIntent().getIntExtra("carParkId",0);
        // Shown before the request; both callbacks dismiss it.
        progressDialog = ProgressDialog.show(this, "Loading", "Wait while loading...");
        getAllEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getAllEvents() {
        // Locale.US keeps the digits and separators of the formatted dates the same whatever the
        // device locale.
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();

        // Search window: from now until one year ahead
        String startDate = dateFormat.format(calendar.getTime());
        // add changes the same calendar instance, so startDate must be formatted before this line.
        calendar.add(Calendar.YEAR, 1);
        String endDate = dateFormat.format(calendar.getTime());

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);

        String dateRequest = "https://service.reservations.example:443/ws/api/events/search?car_park_id="
                +carParkId+
                "&inDt="+startDate+
                "&outDt="+endDate;

            // The dates contain spaces, which must be encoded in the URL
            Call<Events> call = rlRequest.getEvents(dateRequest.replaceAll(" ","%20"));
            call.enqueue(new Callback<Events>() {
                @Override
                public void onResponse(Call<Events> call, Response<Events> response) {
                    Events resp = response.body();
                    events = resp.getData();
                    progressDialog.dismiss();
                    // With data present the list is shown. With null data the user sees an alert,
                    // and the screen closes itself 3000 ms later.
                    if(resp.getData() != null)
                        setupRecyclerView();
                    else{
                        RLManager.getInstance(RLEventsActivity.this).showAlertWithMessage("There are no events at this moment.\nTry again later. ");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's background thread, not the main thread.
                                finish();
                            }
                        },3000);
                    }
                }

                @Override
                public void onFailure(Call<Events> call, Throwable t) {
                    progressDialog.dismiss();
                    RLManager.getInstance(RLEventsActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
                    Log.e(TAG,t.getMessage());
                }

            });

        }

    private void setupRecyclerView(){
        recycler = findViewById(R.id.recycler_view_event);
        recycler.setHasFixedSize(true);
        recyclerManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(recyclerManager);
        // The positions passed to these callbacks are indexes into events.
        recyclerAdapter = new EventAdapter(this, events, new RLEventInterface() {
            @Override
            public void onClickDateSelection(int position) {
                displayDates(position);
            }

            @Override
            public void onClickQuantitySelection(int position) {
                displayTicketQuantity(position);
            }

            @Override
            public void onClickPay(int position) {
                PaymentProcessor.Event event = new PaymentProcessor.Event();
                // The stored date index picks one entry of getDates(), and the short date, event
                // id, date uId and rate are all read from that same entry.
                Datum datum = events.get(position);

                event.setName(datum.getName());
                event.setDateSelected(datum.getDateSelected());
                event.setShortDate(datum.getDates().get(event.getDateSelected()).getShortDate());
                event.setEventId(datum.getDates().get(event.getDateSelected()).getEventId());
                event.setEventDateUID(datum.getDates().get(event.getDateSelected()).getUId());
                event.setImageURL(datum.getLogoImage());
                // The quantity is whatever displayTicketQuantity stored, from 1 to 10 when the
                // user picked a value.
                event.setQuantity(datum.getQuantity());
                event.setCarParkId(datum.getCarParkId());
                event.setRate(datum.getDates().get(event.getDateSelected()).getRate());

                Intent returnIntent = new Intent();
                Bundle bundle=new Bundle();
                // Returned under the key "event" to the activity that started this one for a
                // result.
                bundle.putParcelable("event",event);
                returnIntent.putExtras(bundle);

                // RESULT_OK with the event extra is the only result this screen sets.
                setResult(RESULT_OK,returnIntent);

                finish();

            }
        });
        recycler.setAdapter(recyclerAdapter);
    }

    private void displayDates(final int positionObject) {
        final Datum currentEvent = events.get(positionObject);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(RLEventsActivity.this,R.style.AppTheme_Base);
        builderSingle.setTitle("Dates Available");
        final ArrayAdapter<String> arrayAdapter =  new ArrayAdapter<String>(this,
                                                    android.R.layout.select_dialog_singlechoice);
        // Rows are added in getDates() order, so a tapped row's position equals the index of its
        // date; tapping the second row stores 1.
        for (int i = 0; i<currentEvent.getDates().size(); i++) {
            Date date = currentEvent.getDates().get(i);
            arrayAdapter.add(date.getShortDate());
        }

        builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // With setAdapter each row is a click target, and the dialog closes after the listener
        // runs.
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                    currentEvent.setDateSelected(position);
                    // currentEvent is the element already held in the list, so set puts it back in
                    // place. updateList then hands the list to the adapter, and
                    // notifyDataSetChanged redraws every row.
                    events.set(positionObject, currentEvent);
                    recyclerAdapter.updateList(events);
                    recyclerAdapter.notifyDataSetChanged();
            }
        });
        builderSingle.show();
    }

    private void displayTicketQuantity(final int positionObject){
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(RLEventsActivity.this,R.style.AppTheme_Base);
        builderSingle.setTitle("Tickets");
        final ArrayAdapter<Integer> arrayAdapter =  new ArrayAdapter<Integer>(this,
                                                    android.R.layout.select_dialog_singlechoice);
        // Offers 1 to 10 tickets, added in ascending order.
        for (Integer i = 1; i<=10; i++) {
           arrayAdapter.add(i);
        }
        builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                    Datum datum = events.get(positionObject);
                    // Rows are 0-based, so tapping the third row, which shows 3, stores quantity
                    // 3.
                    datum.setQuantity(position+1);
                    events.set(positionObject, datum);
                    recyclerAdapter.updateList(events);
                    recyclerAdapter.notifyDataSetChanged();
            }
        });
        builderSingle.show();
    }
}
