/*
 * Shows one event ticket ready to buy and runs its payment. onCreate reads the "event" parcelable
 * from the launch extras into a one-item list on a PaymentProcessor, which setupView renders. The
 * user picks a car and a card through RLCarActivity and RLCardActivity, and onActivityResult
 * stores the results on the same PaymentProcessor. pay sends the card's first and last name and
 * the magstrip value to an encryption endpoint. payEvents then posts the returned values, with the
 * session user, the car and the event data, to the payment service and reports the outcome in a
 * dialog.
 */
package com.normevo.reservation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.EncryptModel.Encrypt;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;
import com.normevo.reservation.Schematics.Models.ReservationPaymentModel.ReservationPayment;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLEventActivity extends AppCompatActivity {
    private String TAG = "RLEventActivity";

    private Toolbar toolbar;
    private ImageView imgEvent;
    private TextView titleEvent;
    private TextView quantityEvent;
    private TextView amountEvent;
    private TextView dateEvent;
    private Button btnCar;
    private Button btnCard;
    private ProgressDialog progressDialog;

    /**
     * Holds the state of the whole purchase: filled in onCreate and onActivityResult, and read by
     * setupView, pay and payEvents.
     */
    private PaymentProcessor paymentProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlevent);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Buy Event");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        paymentProcessor = new PaymentProcessor();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        // getExtras is used without a null check, so this screen must be started with an "event"
        // parcelable in its extras.
        PaymentProcessor.Event event = getIntent().getExtras().getParcelable("event");
        // The processor works on a list of events. This screen puts exactly one in it, which
        // setupView reads back at index 0.
        List<PaymentProcessor.Event> eventList = new ArrayList<>();
        eventList.add(event);

        paymentProcessor.setEventsReservations(eventList);

        setupView();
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

    private void setupView(){
        imgEvent = findViewById(R.id.img_event);
        titleEvent = findViewById(R.id.title_event);
        quantityEvent = findViewById(R.id.quantity_event);
        amountEvent = findViewById(R.id.amount_event);
        dateEvent = findViewById(R.id.date_event);

        btnCar = findViewById(R.id.btn_car_event);
        btnCard = findViewById(R.id.btn_card_event);


        PaymentProcessor.Event event = paymentProcessor.getEventsReservations().get(0);
        Picasso.with(this).load(event.getImageURL()).into(imgEvent);
        titleEvent.setText(event.getName());
        // The total is formatted with two decimals, so 12.5 shows as "$ 12.50". String.format uses
        // the default locale, which can change the decimal separator.
        amountEvent.setText(String.format("$ %.2f", paymentProcessor.calculateTotalBy(false)));
        // The plural label is used above one: quantity 1 gives "1 Ticket" and 3 gives "3 Tickets".
        quantityEvent.setText(event.getQuantity() + (event.getQuantity() > 1 ? " Tickets" : " Ticket"));
        dateEvent.setText(event.getShortDate());

    }


    /**
     * Takes a View so it can serve as a click handler. It reads the card from paymentProcessor, so
     * a card must be chosen through selectCard first; payEvents later needs a car chosen through
     * selectCar.
     */
    public void pay(View view) {
        progressDialog = ProgressDialog.show(this, "Loading", "Wait while loading...");

        Log.e(TAG,paymentProcessor.toString());


        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);

        // The first request sends the card's first and last name and the magstrip value to a
        // different host from the other requests.
        Call<Encrypt> call = rlRequest.
                encrtypValues("https://cashier.example/api/index.php/api/encript_sing_up",
                                paymentProcessor.getCard().getName(),paymentProcessor.getCard().getLastName(),paymentProcessor.getMagstrip());
        call.enqueue(new Callback<Encrypt>() {
            @Override
            public void onResponse(Call<Encrypt> call, Response<Encrypt> response) {
                // The response's email, password and token fields are passed on as the first name,
                // last name and magstrip of the payment request.
                Encrypt resp = response.body();
                String firstName = resp.getEmail();
                String lasName = resp.getPassword();
                String magstrip = resp.getToken();

                // The progress dialog stays open through the second request; payEvents' callbacks
                // dismiss it.
                payEvents(firstName,lasName,magstrip);
            }

            @Override
            public void onFailure(Call<Encrypt> call, Throwable t) {
                progressDialog.dismiss();
                RLManager.getInstance(RLEventActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });
    }

    public void selectCar(View view){
        Intent intent = new Intent(this, RLCarActivity.class);
        intent.putExtra("isToSelect", true);
        // The request codes 203 for the car and 201 for the card are the values onActivityResult
        // switches on, so they must change together.
        startActivityForResult(intent, 203);
    }

    public void selectCard(View view){
        Intent intent = new Intent(this, RLCardActivity.class);
        intent.putExtra("isToTransaction",true);
        startActivityForResult(intent,201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, or one without extras, keeps the previous choice and the
        // button label unchanged.
        switch (requestCode) {
            case 201: {
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        paymentProcessor.setCard(bundle.getParcelable("card"));
                        // The button shows only the redacted card number.
                        btnCard.setText("Card - " + paymentProcessor.getCard().getCreditCard()
                                                .getRedactedCardNumber());
                    }
                }
            }break;
            case 203:{
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        PaymentProcessor.Car car = bundle.getParcelable("car");
                        paymentProcessor.setCar(car);
                        btnCar.setText("Car - READY");
                    }
                }
            }break;
        }
    }

    private void payEvents(String firsName, String lastName, String magstrip){
        Log.e(TAG,"Pay the event");

        // The top-level body holds the three values from the encryption call, the session user's
        // email and id, and the chosen car's uId. Its values are typed Object so the EventDate
        // list can sit beside the strings.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("firstName", firsName);
        hashMap.put("lastName", lastName);
        hashMap.put("magstrip", magstrip);
        hashMap.put("email", Session.getInstance(RLEventActivity.this).getUser().getEmail());
        hashMap.put("userId", Session.getInstance(RLEventActivity.this).getUser().getUserId());
        hashMap.put("car_uId", paymentProcessor.getCar().getCarUID());

        // Builds one map per event with string values only; carParkId and quantity go through
        // String.valueOf, so quantity 2 is sent as "2".
        List<HashMap<String, String>> eventDate = new ArrayList<>();
        for (PaymentProcessor.Event event : paymentProcessor.getEventsReservations()) {
            HashMap<String, String> data = new HashMap<>();
            data.put("event_date_uId", event.getEventDateUID());
            data.put("car_park_zone_id", String.valueOf(event.getCarParkId()));
            data.put("quantity", String.valueOf(event.getQuantity()));
            eventDate.add(data);
        }
        hashMap.put("EventDate", eventDate);

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<ReservationPayment> call = rlRequest.payEvents(hashMap);
        call.enqueue(new Callback<ReservationPayment>() {
            @Override
            public void onResponse(Call<ReservationPayment> call, Response<ReservationPayment> response) {
                ReservationPayment resp = response.body();
                // Success needs a non-empty data list whose first entry has typeOfResponse 0. Any
                // other value, an empty list or null data is shown as a denied transaction.
                if (resp.getData() != null && !resp.getData().isEmpty()) {
                    if(resp.getData().get(0).getTypeOfResponse() == 0){
                        progressDialog.dismiss();

                        AlertDialog.Builder dialog;
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            dialog =   new AlertDialog.Builder(RLEventActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        else
                            dialog =  new AlertDialog.Builder(RLEventActivity.this);

                        dialog.setTitle("Congrats!")
                                .setMessage("Thank you for parking with ParkPlace. Your ticket is on reservation section.")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming the success dialog closes the purchase
                                        // screen.
                                        finish();
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(R.drawable.sp_round)
                                .show();
                    }else{
                        progressDialog.dismiss();
                        RLManager.getInstance(RLEventActivity.this).showAlertWithMessage("Transaction denied.\nTry again.");

                    }
                }else {
                    progressDialog.dismiss();
                    RLManager.getInstance(RLEventActivity.this).showAlertWithMessage("Transaction denied.\nTry again.");
                    }
                Log.e(TAG,resp.toString());
            }

            @Override
            public void onFailure(Call<ReservationPayment> call, Throwable t) {
                // Reached on a network or conversion failure, which is reported apart from a
                // denial returned by the service.
                progressDialog.dismiss();
                RLManager.getInstance(RLEventActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        });

    }

}
