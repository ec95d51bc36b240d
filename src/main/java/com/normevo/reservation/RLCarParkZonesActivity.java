/*
 * Lets a signed-in user pick a car park on a map and reserve it, either for a time window priced
 * by a rate service or for a venue event. Car parks load once from the places service and become
 * map markers; tapping a marker, choosing from search or scanning a code selects a park and its
 * first zone. For a timed park, every change of entry, exit or zone sends a rate request, and only
 * the newest reply updates the price. Reserving then chains child screens for card and car, whose
 * results are kept in a shared payment processor, before a summary panel appears. Paying encodes
 * the card holder details through one service and then posts the reservation or event payment.
 */
package com.normevo.reservation;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.normevo.reservation.Adapters.EResumeAdapter;
import com.normevo.reservation.Adapters.RResumeAdapter;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.CarParkZones.Datum;
import com.normevo.reservation.Schematics.Models.CarParkZones.Park;
import com.normevo.reservation.Schematics.Models.CarParkZones.Scheme;
import com.normevo.reservation.Schematics.Models.CarParkZones.Zone;
import com.normevo.reservation.Schematics.Models.DecryptModel.ObjectDecrypt;
import com.normevo.reservation.Schematics.Models.EncryptModel.Encrypt;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor.Car;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor.Event;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor.Reservation;
import com.normevo.reservation.Schematics.Models.RateModel.Rate;
import com.normevo.reservation.Schematics.Models.ReservationPaymentModel.ReservationPayment;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;
import com.normevo.reservation.Schematics.Models.SessionModel.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.gusavila92.websocketclient.WebSocketClient;

/**
 * Single screen that moves through three panel states: nothing selected, a park selected with its
 * reserve panel, and the payment summary. Its fields hold the current selection and the payment
 * being built.
 */
public class RLCarParkZonesActivity extends AppCompatActivity {


    /**
     * Stays null until the asynchronous map callback runs, so any code that draws markers or moves
     * the camera first checks it or runs after that callback.
     */
    private GoogleMap map;
    /**
     * Collects the reservations or events, the card and the car across several child screens;
     * payment reads all of them at once, so each step must fill its part before
     * doTransactionPayment.
     */
    private PaymentProcessor paymentProcessor;
    private WebSocketClient webSocketClient;
    private String TAG = "RLCarParkZonesActivity";
    /**
     * Chosen entry and exit times; requestRate fills any that are still null with the current time
     * and may move either one to keep exit at least 15 minutes after entry.
     */
    private Calendar entryDate, exitDate;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private Button btnEntry, btnExit;
    private DrawerLayout drawerLayout;
    /**
     * Panels of the bottom sheet. setupView hides them all, setLayoutsStatus shows the ones for
     * the selected park, and setVisibilityForResume switches between the reserve view and the
     * summary.
     */
    private RelativeLayout relativeContainerReserve, relativeContainerZone, relativeContainerResumen, relativeContainerOptions, relativeContainerOptionsDown;
    private ProgressDialog progressDialog;
    /**
     * Every car park from the places service. It stays null until that reply arrives, and search,
     * the events menu and marker taps all read it.
     */
    private Scheme scheme;
    private Button btnSubTotal, btnZoneSelected, btnCardResume, btnTotalResume;
    /**
     * Current selection, set together by centerOverPlace. Rate requests use currentZone, and the
     * EVENTS check on currentPark picks the event flow over the timed flow.
     */
    private Park currentPark;
    private Zone currentZone;
    private Datum currentDatum;
    /**
     * Most recent rate call; a reply from any other call is ignored, so a late answer cannot
     * overwrite the price of a newer selection.
     */
    private Call<Rate> rateCall;
    // The request code used to ask for the ACCESS_FINE_LOCATION
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Google sign-in client that sign-out from the drawer needs.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onStart() {

        // The sign-in client is rebuilt and connected on every start, and disconnected on every
        // stop. The drawer's sign-out therefore always has a client.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();

        super.onStart();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    private void createWebSocketClient() {
        URI uri;
        String webSocketUrl = "wss://service.parkeasy.example:4946/Sensors?lot_id=5a5f73f25ffc37001eb7837f&type=11";
        try {
            uri = new URI(webSocketUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen() {
                Log.e(TAG, "onOpen");
                webSocketClient.send("Hello, World!");
            }

            @Override
            public void onTextReceived(String message) {
                Log.e(TAG, "onTextReceived");
            }

            @Override
            public void onBinaryReceived(byte[] data) {
                Log.e(TAG, "onBinaryReceived");
            }

            @Override
            public void onPingReceived(byte[] data) {

            }

            @Override
            public void onPongReceived(byte[] data) {

            }

            @Override
            public void onException(Exception e) {
                Log.e(TAG, e.getMessage());
                System.out.println(e.getMessage());
            }

            @Override
            public void onCloseReceived() {
                Log.e(TAG, "onCloseReceived");
            }
        };

        webSocketClient.setConnectTimeout(1000);
        webSocketClient.addHeader("Origin", "http://developer.example.com");
        webSocketClient.enableAutomaticReconnection(500L);
        webSocketClient.connect();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places are requested before the views are looked up, yet their callback runs later on
        // the main thread, after onCreate has finished wiring everything up.
        setContentView(R.layout.activity_rlcar_park_zones);

        getAllParkings();

        toolbar = findViewById(R.id.custom_toolbar);
        toolbar.showOverflowMenu();

        // These window colour calls exist from API 21 on, so older devices keep the theme colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.navigation_drawer_car_park_zones);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

        // The toggle both opens the drawer from the toolbar icon and, after syncState, shows the
        // icon that matches the drawer's state.
        drawerLayout.setDrawerListener(toggle);

        toggle.syncState();
        navigationView = findViewById(R.id.navigation_view_car_park_zones);

        View hView = navigationView.getHeaderView(0);
        TextView nav_user = hView.findViewById(R.id.textViewEmailMenu);
        TextView nav_user_phone = hView.findViewById(R.id.textViewPhoneMenu);

        // The drawer header shows the session user's phone and email; verifyEmailEncription may
        // replace the email once a decoded value comes back.
        nav_user_phone.setText(Session.getInstance(this).getUser().getPhone());
        nav_user.setText(Session.getInstance(this).getUser().getEmail());

        // One processor lives for the whole activity, so a second reservation starts with whatever
        // card, car and lists the first one left in it.
        paymentProcessor = new PaymentProcessor();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Each menu entry opens its screen or action; the drawer closes after any entry,
                // including those that do nothing.
                switch (item.getItemId()) {

                    case R.id.item_menu_cards:
                        startActivity(new Intent(RLCarParkZonesActivity.this, RLCardActivity.class));


                        break;

                    case R.id.item_menu_cars:
                        startActivity(new Intent(RLCarParkZonesActivity.this, RLCarActivity.class));

                        break;


                    case R.id.item_menu_reservations:
                        Intent intent = new Intent(RLCarParkZonesActivity.this, RLReservationsActivity.class);
                        startActivity(intent);

                        break;

                    case R.id.item_menu_contact:

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@parkeasy.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Reservation Android");
                        try {
                            // The chooser is used so the user can pick an email app; with none
                            // installed, startActivity throws, and an alert is shown in its place.
                            startActivity(Intent.createChooser(emailIntent, "Contact Our Support"));
                        } catch (ActivityNotFoundException ex) {
                            RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("There are no email clients installed.");
                        }

                        break;

                    case R.id.item_menu_terms:
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parkeasy.example/Home/Terms_and_Privacy"));
                        startActivity(browserIntent);
                        break;

                    case R.id.item_menu_sing_out:

                        // Signs out with the client built in onStart, then opens the login screen.
                        Session.getInstance(RLCarParkZonesActivity.this).signOut(mGoogleApiClient);
                        startActivity(new Intent(RLCarParkZonesActivity.this, RLLoginActivity.class));

                        break;

                    case R.id.item_menu_share:

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://parkeasy.example/");
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);

                        break;

                    case R.id.item_menu_events:

                        // The events screen gets only the groups whose first park is an event
                        // park. If the places reply has not arrived yet, an alert is shown
                        // instead.
                        if (scheme != null) {

                            List<Datum> listAllowed = new ArrayList<>();

                            for (Datum datum : scheme.getData()) {

                                // Only the first park of each group decides, so a group needs at
                                // least one park, and a group that mixes kinds follows its first
                                // park.
                                if (datum.getParks().get(0).getIsBy() == Park.IsBy.EVENTS) {

                                    listAllowed.add(datum);

                                }

                            }

                            Scheme schemeFiltered = new Scheme();

                            schemeFiltered.setData(listAllowed);

                            Intent eventsIntent = new Intent(RLCarParkZonesActivity.this, RLReserveEventsActivity.class);
                            // Scheme is passed as an intent extra, so the model has to be
                            // Parcelable or Serializable.
                            eventsIntent.putExtra("Scheme", schemeFiltered);
                            startActivity(eventsIntent);


                        } else {

                            RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
                        }


                        break;
                    case R.id.item_menu_scan:

                        // Reuses the button handler; the view argument is not read.
                        scanValue(null);

                        break;


                }
                // The drawer closes for every entry. Returning false leaves no item marked as
                // selected.
                drawerLayout.closeDrawer(Gravity.START);


                return false;
            }
        });

        setTitle("Locations");

        try {

            // initializeMap only asks for the map asynchronously here, so failures inside the map
            // callback are not caught by this try.
            initializeMap();

        } catch (Exception e) {
            e.printStackTrace();
        }

        setupView();

        // Runs last because its reply writes into the drawer header that was looked up above.
        verifyEmailEncription();

    }

    /**
     * Starts the ZXing scanner for any barcode type with rotation allowed; the scanned text comes
     * back through onActivityResult.
     */
    public void scanValue(View view) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.initiateScan();
    }

    /**
     * If the stored email looks encoded, it is sent to the decrypt service. The decoded value is
     * then written back into the session and the drawer header.
     */
    private void verifyEmailEncription() {

        final User user = Session.getInstance(this).getUser();

        // An email holding '=' is taken as still encoded; the check for '==' never changes the
        // outcome, because any string holding '==' also holds '='.
        if (user.getEmail().contains("=") || user.getEmail().contains("==")) {

            RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
            Call<ObjectDecrypt> call = rlRequest.decryptValue("https://cashier.parkeasy.example/index.php/api/decrypt_val", user.getEmail());
            call.enqueue(new Callback<ObjectDecrypt>() {
                @Override
                public void onResponse(Call<ObjectDecrypt> call, Response<ObjectDecrypt> response) {

                    ObjectDecrypt objectDecrypt = response.body();


                    // Stores the decoded email in the session so that later screens and payment
                    // requests send the readable address.
                    user.setEmail(objectDecrypt.getObj());

                    Session.getInstance(RLCarParkZonesActivity.this).setUser(user);

                    View hView = navigationView.getHeaderView(0);
                    TextView nav_user = hView.findViewById(R.id.textViewEmailMenu);

                    nav_user.setText(Session.getInstance(RLCarParkZonesActivity.this).getUser().getEmail());

                }

                @Override
                public void onFailure(Call<ObjectDecrypt> call, Throwable t) {
                    RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

                }
            });
        }

    }

    /**
     * Finds the panels and buttons the other methods update, and hides every panel until a park is
     * selected.
     */
    private void setupView() {

        relativeContainerReserve = findViewById(R.id.relative_container_reserve);
        relativeContainerZone = findViewById(R.id.relative_container_zone);
        relativeContainerResumen = findViewById(R.id.relative_container_resume);
        relativeContainerOptions = findViewById(R.id.relative_container_options);
        relativeContainerOptionsDown = findViewById(R.id.relative_container_options_down);

        relativeContainerReserve.setVisibility(View.INVISIBLE);
        relativeContainerZone.setVisibility(View.INVISIBLE);
        relativeContainerResumen.setVisibility(View.INVISIBLE);
        relativeContainerOptions.setVisibility(View.INVISIBLE);
        relativeContainerOptionsDown.setVisibility(View.INVISIBLE);

        btnEntry = findViewById(R.id.btnEntry);
        btnExit = findViewById(R.id.btnExit);
        btnSubTotal = findViewById(R.id.btn_sub_total_container_zone);
        btnZoneSelected = findViewById(R.id.btn_zone);
        btnCardResume = findViewById(R.id.btn_card_resume);
        btnTotalResume = findViewById(R.id.btn_total_resume);

    }

    /**
     * The back key is consumed here and, with the empty onBackPressed below, does not leave this
     * screen; the drawer's sign-out is the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Asks for the map asynchronously; the rest is done in onMapReady, which stores the map, draws
     * places if they are already loaded and turns on the my-location layer.
     */
    private void initializeMap() {
        // With the map already set, no second callback is requested.
        if (map == null) {

            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // Set first, so printPlaces and the code below can use the map.
                    map = googleMap;

                    // The places may have arrived before the map.
                    if (scheme != null) {
                        printPlaces();
                    }

                    // From API 23 on, fine location is a runtime permission, so the location layer
                    // is turned on only once it has been granted. Earlier versions grant it at
                    // install time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(RLCarParkZonesActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            //Location Permission already granted
                            map.setMyLocationEnabled(true);
                        } else {
                            //Request Location Permission
                            checkLocationPermission();
                        }
                    } else {
                        map.setMyLocationEnabled(true);
                    }


                }
            });


        }

        // Uses the last known fix from the best provider, counting disabled providers too because
        // of the false argument. A null fix leaves the camera where it is.
        if (map != null) {

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));

            if (location != null) { // you get the location from here

                // when calling CameraUpdateFactory.newLatLng, it needs latLng object to know where to move.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));

                // move camera to zoom on map
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude())) // Sets the center of the map to location user
                        .zoom(17)                   // Sets the zoom
                        .bearing(90)                // Sets the orientation of the camera to east
                        .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                        .build();                   // Creates a CameraPosition from the builder
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            }
        }

    }


    /**
     * Adds a marker for each park with a geotag and saves its position and id in preferences named
     * after its car park id. It also sets the tap handler that opens the selection.
     */
    private void printPlaces() {

        // Called both by the places reply and by onMapReady, so whichever of the two comes second
        // is the one that draws. The first call finds the map or the data missing.
        if (map != null) {

            for (Datum datum : scheme.getData()) {

                for (final Park park : datum.getParks()) {

                    // The geotag only gates the marker; the position comes from the latitude and
                    // longitude getters.
                    if (park.getGeotag() != null) {

                        MarkerOptions marker = new MarkerOptions().position(new LatLng(park.getLatitude(), park.getLongitude())).title(park.getNickname());
                        // The pin image is scaled to 105 by 153 pixels before becoming the marker
                        // icon.
                        marker.icon(BitmapDescriptorFactory.fromBitmap(RLManager.getInstance(this).resizeMapIcons("sp_pin", 105, 153)));
                        map.addMarker(marker);
                        // One preferences file per park, named "lot" plus the id, e.g. "lot12" for
                        // car park 12, holding lat, lon and id as strings.
                        SharedPreferences sharedPreferences = RLManager.getInstance(this).getSharedPreferencesWithTag("lot" + Integer.toString(park.getCarParkId()));
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("lat", String.valueOf(park.getLatitude()));
                        editor.putString("lon", String.valueOf(park.getLongitude()));
                        editor.putString("id", String.valueOf(park.getCarParkId()));
                        editor.apply();

                    }
                }

                // The listener is set again for each group; only the last one set stays, and every
                // one does the same thing.
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // The marker title is the park nickname, so centerOverPlace finds the park
                        // through its name.
                        centerOverPlace(marker.getTitle());

                        if (marker.isInfoWindowShown()) {

                            marker.hideInfoWindow();

                        } else {

                            marker.showInfoWindow();

                        }
                        // Returning true consumes the tap, so the map's default move and info
                        // window do not run; the toggle above shows or hides the window.
                        return true;
                    }
                });
            }

        }

    }

    /**
     * Loads all car parks once. The reply stores scheme and draws markers if the map is ready; a
     * failed request only shows an alert, and nothing retries it.
     */
    private void getAllParkings() {

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<Scheme> call = rlRequest.getPlaces();
        call.enqueue(new Callback<Scheme>() {
            @Override
            public void onResponse(Call<Scheme> call, Response<Scheme> response) {

                // Set before printPlaces, which reads the field and not the reply.
                scheme = response.body();
                printPlaces();
                Log.e("Scheme", scheme.toString());
            }

            @Override
            public void onFailure(Call<Scheme> call, Throwable t) {

                RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

            }
        });


    }

    /**
     * Opens search with every place and waits for a chosen name on request 200. With places not
     * yet loaded, the tap does nothing.
     */
    private void goToSearchActivity() {

        if (scheme != null) {
            Intent intent = new Intent(RLCarParkZonesActivity.this, RLSearchActivity.class);
            intent.putExtra("Scheme", scheme);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Inflates the toolbar menu and tints the search icon with the primary dark colour.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_locations, menu);

        Drawable drawable = menu.findItem(R.id.btnSearch).getIcon();
        // Wrapping lets DrawableCompat apply the tint on API levels that lack native drawable
        // tinting.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        menu.findItem(R.id.btnSearch).setIcon(drawable);
        return true;
    }

    /**
     * Only the search button is handled here; other items, such as the drawer toggle's home item,
     * go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;


        switch (item.getItemId()) {


            case R.id.btnSearch:

                goToSearchActivity();
                result = true;


                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * The entry date may not be before today, nor after the exit date once one exists. The time
     * picker starts at the current time, and for today it allows no earlier time.
     */
    public void selectEntry(View view) {

        // Captured once when the dialog opens; both the minimum date and the time picker's start
        // and minimum use this moment.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, final int dayOfMonth) {

                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                // true routes the chosen values into entryDate and the entry
                                // button.
                                updateDates(year, monthOfYear, dayOfMonth, hourOfDay, minute, true);

                            }
                        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                                false);

                        // Only today's times before now are past.
                        if (year == now.get(Calendar.YEAR) && monthOfYear == now.get(Calendar.MONTH) && dayOfMonth == now.get(Calendar.DAY_OF_MONTH)) {
                            timePickerDialog.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)
                            );
                        }

                        timePickerDialog.setTitle("Time");

                        timePickerDialog.show(getFragmentManager(), "Time");


                    }

                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setTitle("Date");
        // No entry date before today.
        dpd.setMinDate(now);


        if (exitDate != null) {
            // Caps the entry date at the chosen exit date, so entry cannot be set after exit by
            // date.
            dpd.setMaxDate(exitDate);
        }

        dpd.show(getFragmentManager(), "Date");

    }

    /**
     * Picks the exit date and time. Days before today, or before the entry date once one is set,
     * are blocked, and on the entry day the time picker's minimum is entry plus 15 minutes.
     */
    public void selectExit(View view) {

        Calendar now = Calendar.getInstance();

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog view, final int year, int monthOfYear, final int dayOfMonth) {

                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                // false routes the values into exitDate and the exit button.
                                updateDates(year, monthOfYear, dayOfMonth, hourOfDay, minute, false);

                            }
                        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                                false);


                        // Work on a copy so the stored entry date is not shifted
                        Calendar tempCalendar = (Calendar) (entryDate != null ? entryDate : now).clone();


                        // On that day, the exit time picker's minimum is 15 minutes after the
                        // entry, or after now; for example, an entry of 10:50 gives a minimum of
                        // 11:05.
                        tempCalendar.add(Calendar.MINUTE, 15);


                        if (year == tempCalendar.get(Calendar.YEAR) && monthOfYear == tempCalendar.get(Calendar.MONTH) && dayOfMonth == tempCalendar.get(Calendar.DAY_OF_MONTH)) {
                            timePickerDialog.setMinTime(tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE), tempCalendar.get(Calendar.SECOND)
                            );
                        }

                        timePickerDialog.setTitle("Time");

                        timePickerDialog.show(getFragmentManager(), "Time");


                    }

                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setTitle("Date");
        // setMinDate(now) is the fallback; with an entry date set, the next call replaces it.
        dpd.setMinDate(now);

        if (entryDate != null) {
            dpd.setMinDate(entryDate);
        }

        dpd.show(getFragmentManager(), "Date");

    }

    /**
     * Seconds and milliseconds keep the current clock's values from getInstance.
     */
    private void updateDates(final int year, final int month, final int dayOfMonth, final int hourOfDay, final int minute, boolean isToEntry) {


        Calendar tempCalendar = Calendar.getInstance();
        // Month is zero-based as in Calendar, which is the form the picker hands over.
        tempCalendar.set(year, month, dayOfMonth, hourOfDay, minute);
        Log.e(TAG, tempCalendar.toString());
        String formatedDate = getStringRateFromCalendar(tempCalendar);
        // The new calendar replaces the field, so it is never shared with the other date or with a
        // picker.
        if (isToEntry) {
            entryDate = tempCalendar;
            btnEntry.setText(formatedDate);
        } else {
            exitDate = tempCalendar;
            btnExit.setText(formatedDate);
        }

        // Only timed parks are priced. For an event park, or before any park is chosen, the dates
        // are only stored and shown.
        if (currentPark != null && currentPark.getIsBy() != Park.IsBy.EVENTS) {
            requestRate();
        }


    }

    /**
     * Uses a 12-hour clock with an English AM/PM marker, which the rate service reads. A null
     * calendar formats the current time.
     */
    private String getStringRateFromCalendar(Calendar calendar) {
        Calendar tempCalendar = (calendar == null) ? Calendar.getInstance() : calendar;
        SimpleDateFormat sdf;
        // Example: 2:05 in the afternoon formats as "02:05 PM" after the month-day-year part.
        sdf = new SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.US);
        return sdf.format(tempCalendar.getTime());

    }

    /**
     * The first park whose nickname, or whose Datum's own name, equals placeName wins. That park
     * and its first zone become the current selection. Every matched park must therefore have at
     * least one zone.
     */
    public void centerOverPlace(String placeName) {

        // The label lets the break leave both loops at the first match.
        search:
        for (Datum datumIterate : scheme.getData()) {

            for (Park parkIterate : datumIterate.getParks()) {

                if (Objects.equals(parkIterate.getNickname(), placeName) || Objects.equals(datumIterate.getName(), placeName)) {

                    Log.e(TAG, String.valueOf(parkIterate.getIsBy()));

                    currentDatum = datumIterate;

                    currentPark = parkIterate;
                    currentZone = currentPark.getZones().get(0);

                    setLayoutsStatus();


                    break search;

                }
            }
        }

        // If no park matches, the selection is left as it was and the camera centres on the last
        // selected park. With no earlier selection there is no park to centre on.
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(currentPark.getLatitude(), currentPark.getLongitude()));
        // The centre move is instant and the zoom to level 10 is animated.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);
        map.moveCamera(center);
        map.animateCamera(zoom);

    }

    /**
     * Shows the reserve panel for the new selection. For a timed park it also shows the zone and
     * option panels and starts pricing.
     */
    private void setLayoutsStatus() {


        // A timed park is priced here and again inside setVisibilityForResume(false) below; the
        // rateCall check lets only the later reply update the price.
        if (currentPark.getIsBy() != Park.IsBy.EVENTS) {

            requestRate();
            btnZoneSelected.setText(currentZone.getCarParkZone());
        }

        if (relativeContainerReserve.getVisibility() != View.VISIBLE) {

            relativeContainerReserve.setVisibility(View.VISIBLE);

        }

        if (currentPark.getIsBy() == Park.IsBy.EVENTS) {

            relativeContainerZone.setVisibility(View.INVISIBLE);
            relativeContainerOptions.setVisibility(View.INVISIBLE);
            relativeContainerOptionsDown.setVisibility(View.INVISIBLE);

        } else {

            relativeContainerZone.setVisibility(View.VISIBLE);
            relativeContainerOptions.setVisibility(View.VISIBLE);
            relativeContainerOptionsDown.setVisibility(View.VISIBLE);
        }

        // Hides the summary, so choosing a park while the summary is shown goes back to the
        // reserve view.
        setVisibilityForResume(false);
    }

    /**
     * Handles results from every child screen. The scanner result is checked first, and then
     * request codes 200 to 204 drive search, card, event and car selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        String scanResult;

        // parseActivityResult returns a result only for the scanner's own request code, so other
        // screens' results skip this block.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // handle scan result
            if (result.getContents() != null) {
                String location = result.getContents();
                Log.e(TAG, location);
                // Any scanned text holding "900" selects the place named "900 Leeland"; other
                // scans are only logged.
                if (location.contains("900")) {
                    centerOverPlace("900 Leeland");
                }
            }


        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }


        // Chain for a reservation: 202 picks an event, 201 picks a card and opens car selection,
        // 203 stores the car and shows the summary, 204 changes the card from the summary.
        switch (requestCode) {

            case 200:

                if (resultCode == RESULT_OK) {

                    // Search returns a place name in the "place" extra, which is matched like a
                    // marker title.
                    centerOverPlace(intent.getStringExtra("place"));
                    Log.e(TAG, intent.getStringExtra("place"));


                }
                return;

            case 201:

                if (resultCode == RESULT_OK) {

                    Bundle bundle = intent.getExtras();

                    if (bundle != null) {

                        // The chosen card is stored first, so the summary button and the later
                        // payment both read it from the processor.
                        paymentProcessor.setCard(bundle.getParcelable("card"));

                        btnCardResume.setText("Card " + paymentProcessor.getCard().getCreditCard().getRedactedCardNumber());

                        Intent carIntent = new Intent(this, RLCarActivity.class);
                        carIntent.putExtra("isToSelect", true);

                        // The car picker opens only after a card has been chosen, so the summary
                        // always follows a car choice.
                        startActivityForResult(carIntent, 203);


                    }


                }

                return;

            case 202:


                if (resultCode == RESULT_OK) {

                    Bundle bundle = intent.getExtras();

                    if (bundle != null) {


                        // Only the single event returned is reserved; any list stored earlier is
                        // replaced.
                        Event event = bundle.getParcelable("event");

                        List<Event> eventList = new ArrayList<>();
                        eventList.add(event);

                        paymentProcessor.setEventsReservations(eventList);

                        // The event flow totals with false, while the timed flow uses true.
                        Double total = paymentProcessor.calculateTotalBy(false);
                        btnTotalResume.setText(String.format("$ %.2f", total));

                        Intent cardIntent = new Intent(this, RLCardActivity.class);
                        cardIntent.putExtra("isToTransaction", true);
                        updateRecyclerView(true);

                        // After the event, the flow joins the timed path at card selection (201).
                        startActivityForResult(cardIntent, 201);


                    }


                }


                return;

            case 203:

                if (resultCode == RESULT_OK) {

                    Bundle bundle = intent.getExtras();

                    if (bundle != null) {


                        Car car = bundle.getParcelable("car");


                        paymentProcessor.setCar(car);

                        // With card and car set, the summary replaces the reserve panel; payment
                        // is started from there.
                        setVisibilityForResume(true);


                    }


                }


                return;
            // Changes the card from the summary without restarting car selection. With no break,
            // control continues through case 0 to the scan-result check below.
            case 204:


                if (resultCode == RESULT_OK) {

                    Bundle bundle = intent.getExtras();

                    if (bundle != null) {

                        paymentProcessor.setCard(bundle.getParcelable("card"));

                        btnCardResume.setText("Card " + paymentProcessor.getCard().getCreditCard().getRedactedCardNumber());

                    }


                }


            case 0:

                break;

            default:
                return;

        }


        // Reached only from case 204 and request code 0; every other case returns earlier.
        if (resultCode == RESULT_OK && intent != null) {

            scanResult = intent.getStringExtra("SCAN_RESULT");
            if (scanResult != null) {
                Log.e(TAG, scanResult);
            }


        }

    }

    /**
     * Asks for fine location only when it is not yet granted, first showing an explanation if the
     * system says one is due.
     */
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                new AlertDialog.Builder(this)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(RLCarParkZonesActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Starts payment for the selected park. An event park opens the events list (202); a timed
     * park with a positive total opens card selection (201).
     */
    public void reserve(View view) {

        if (currentPark.getIsBy() == Park.IsBy.EVENTS) {

            Intent intent = new Intent(this, RLEventsActivity.class);
            intent.putExtra("carParkId", currentPark.getCarParkId());
            startActivityForResult(intent, 202);

        } else {

            // Uses the reservations stored by the last rate reply, so the total is only as fresh
            // as that reply.
            Double total = paymentProcessor.calculateTotalBy(true);


            // A zero total means the slot costs nothing, so no card or car is asked for.
            if (total > 0) {

                updateRecyclerView(false);

                Log.e(TAG, paymentProcessor.toString());
                btnTotalResume.setText(String.format("$ %.2f", total));
                Intent intent = new Intent(this, RLCardActivity.class);
                intent.putExtra("isToTransaction", true);
                startActivityForResult(intent, 201);


            } else {

                RLManager.getInstance(this).showAlertWithMessage("Your luck day!\nYour parking is free for that time frame");

            }

        }


    }

    /**
     * Confirms before leaving the summary; Yes returns to the reserve view and No only closes the
     * dialog.
     */
    public void goBack(View view) {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);
        builder.setTitle("Hey!")
                .setMessage("Are you sure you would like to go back?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Going back re-prices a timed park, because setVisibilityForResume(false)
                        // calls requestRate.
                        setVisibilityForResume(false);

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.sp_round)
                .show();

    }

    /**
     * true shows only the summary panel. false shows the reserve panel for the current park, and
     * for a timed park its zone and option panels and a fresh rate request.
     */
    private void setVisibilityForResume(boolean status) {

        if (status) {

            relativeContainerZone.setVisibility(View.INVISIBLE);
            relativeContainerReserve.setVisibility(View.INVISIBLE);
            relativeContainerResumen.setVisibility(View.VISIBLE);
            relativeContainerOptions.setVisibility(View.INVISIBLE);
            relativeContainerOptionsDown.setVisibility(View.INVISIBLE);

        } else {

            // Reads currentPark, so this must not be called with false before a park has been
            // selected.
            if (currentPark.getIsBy() != Park.IsBy.EVENTS) {
                requestRate();

                relativeContainerZone.setVisibility(View.VISIBLE);
                relativeContainerOptions.setVisibility(View.VISIBLE);
                relativeContainerOptionsDown.setVisibility(View.VISIBLE);
            } else {
                relativeContainerZone.setVisibility(View.INVISIBLE);
            }

            relativeContainerReserve.setVisibility(View.VISIBLE);
            relativeContainerResumen.setVisibility(View.INVISIBLE);


        }


    }

    /**
     * Prices the current zone for the chosen window. It first normalises the dates and button
     * texts, then sends the request, keeping only the newest reply.
     */
    private void requestRate() {

        // Missing dates default to now; the checks below then push exit past entry.
        entryDate = (entryDate == null) ? Calendar.getInstance() : entryDate;
        exitDate = (exitDate == null) ? Calendar.getInstance() : exitDate;

        // When the entry button still shows "Now" (in any case), the entry follows the clock, so a
        // stored time already in the past is moved up to now.
        if (Objects.equals(btnEntry.getText().toString().toUpperCase(), "NOW")) {

            Log.e(TAG, "Match with Now");

            // Example: entry stored at 10:00, now 10:05, exit 10:10. Entry becomes 10:05, the gap
            // of 5 minutes is under 15, so exit becomes 10:20.
            if (Calendar.getInstance().getTimeInMillis() >= entryDate.getTimeInMillis()) {

                Log.e(TAG, "Entry Setup");

                entryDate = Calendar.getInstance();

                // An exit less than 15 minutes (900,000 ms) after the new entry becomes now plus
                // 15 minutes; a later exit that the user chose is kept.
                if (exitDate.getTimeInMillis() - entryDate.getTimeInMillis() < 900000L) {

                    Log.e(TAG, "Exit Setup");

                    exitDate = Calendar.getInstance();
                    exitDate.add(Calendar.MINUTE, 15);
                }

            }


        }

        // An exit at or before entry becomes entry plus 15 minutes. Example: entry 14:00 and exit
        // 13:00 give exit 14:15.
        if (entryDate.getTimeInMillis() >= exitDate.getTimeInMillis()) {

            Log.e(TAG, "Entry major");

            // Equal times arise when both dates were just set to now, so the entry button is reset
            // to "Now" and keeps following the clock on later requests.
            if (entryDate.getTimeInMillis() == exitDate.getTimeInMillis()) {
                Log.e(TAG, "Entry equals");
                btnEntry.setText("Now");
            } else {
                btnEntry.setText(getStringRateFromCalendar(entryDate));
            }


            // Copies the entry instant into a new calendar so the 15 minutes are added to exit
            // only.
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTime(entryDate.getTime());
            exitDate = tempCalendar;

            exitDate.add(Calendar.MINUTE, 15);
        }


        Log.e(TAG, getStringRateFromCalendar(entryDate));
        Log.e(TAG, getStringRateFromCalendar(exitDate));


        btnExit.setText(getStringRateFromCalendar(exitDate));


        // The rate endpoint takes both times in the format of getStringRateFromCalendar and the
        // selected zone id as query parameters.
        String rateString = "https://service.parkeasy.example:443/ws/api/Location/GetRate?dt_in=" +
                getStringRateFromCalendar(entryDate)
                + "&dt_out=" + getStringRateFromCalendar(exitDate) + "&car_park_zone_id=" + currentZone.getCarParkZoneId();

        // Only spaces are encoded. Example: "02:30 PM" becomes "02:30%20PM"; the dashes and colon
        // are left as they are.
        rateString = rateString.replaceAll(" ", "%20");

        Log.e(TAG, rateString);

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        // Stored before enqueue, so the reply check compares against this call until a newer
        // request replaces it.
        Call<Rate> call = rlRequest.getRateByEntranceOrDuration(rateString);
        rateCall = call;
        call.enqueue(new Callback<Rate>() {
            @Override
            public void onResponse(Call<Rate> call, Response<Rate> response) {

                // An answer to an earlier request would price a selection that has changed since.
                if (call != rateCall) {
                    return;
                }

                Rate rate = response.body();

                Log.e(TAG, paymentProcessor.toString());


                // With no data, the reservations from the previous reply stay in the processor and
                // the total below is computed from them.
                if (rate.getData() != null) {

                    List<Reservation> reservationList = new ArrayList<>();

                    for (com.normevo.reservation.Schematics.Models.RateModel.Datum reservationModel : rate.getData()) {
                        Reservation reservation = new Reservation();
                        reservation.setStarDate(reservationModel.getStartDt());
                        reservation.setEndDate(reservationModel.getEndDt());
                        reservation.setQuantity(1);

                        // Rate periods are kept in order up to the first one without a rate; that
                        // one and all after it are left out.
                        if (reservationModel.getRate() != null) {

                            reservation.setSubTotal(Double.parseDouble(reservationModel.getRate()));
                            reservation.setCarParkZoneId(String.valueOf(reservationModel.getCarParkZoneId()));
                            reservationList.add(reservation);

                        } else {
                            // Leaves the loop, not the callback, so the periods gathered so far
                            // are still stored.
                            break;
                        }

                    }

                    // Replaces the whole list, so zone or time changes never add to older periods.
                    paymentProcessor.setReservations(reservationList);
                }

                Double total = paymentProcessor.calculateTotalBy(true);


                // A zero total marks the reservation free in the processor and shows "FREE"
                // instead of an amount.
                if (total != 0) {

                    btnSubTotal.setText(String.format("$ %.2f", total));


                    paymentProcessor.setFree(false);

                } else {

                    btnSubTotal.setText("FREE");

                    paymentProcessor.setFree(true);

                }

                Log.e(TAG, String.valueOf(paymentProcessor.calculateTotalBy(true)));


            }

            @Override
            public void onFailure(Call<Rate> call, Throwable t) {

                RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

            }
        });

    }

    /**
     * Lists the park's zones for choice when it has more than one; picking one makes it current
     * and prices it.
     */
    public void selectNewZone(View view) {
        if (currentPark.getZones().size() > 1) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.AppTheme_Base);
            builderSingle.setTitle("Zones Available");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);


            for (Zone zone : currentPark.getZones()) {
                arrayAdapter.add(zone.getCarParkZone());
            }

            builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // which is the row index, and rows were added in zone order, so it indexes the
                    // same list.
                    currentZone = currentPark.getZones().get(which);
                    btnZoneSelected.setText(currentZone.getCarParkZone());
                    requestRate();
                }
            });
            builderSingle.show();
        } else {
            RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("This place just have one zone.");
        }
    }

    /**
     * Card change from the summary uses request 204, which stores the card without going on to car
     * selection.
     */
    public void selectNewCard(View view) {
        Intent intent = new Intent(this, RLCardActivity.class);
        intent.putExtra("isToTransaction", true);
        startActivityForResult(intent, 204);
    }

    /**
     * Summary list state, rebuilt by updateRecyclerView for whichever flow is paying.
     */
    private RecyclerView recycler;
    private RecyclerView.LayoutManager recyclerManager;
    private RResumeAdapter recyclerAdapterReservations;
    private EResumeAdapter recyclerAdapterEvents;

    /**
     * Pays in two requests: the card holder's names and magstrip are first encoded by one service,
     * and the encoded values are then sent with the reservation or event payment.
     */
    public void doTransactionPayment(View view) {

        // The dialog stays up across both requests; each success, denial or failure branch below
        // dismisses it.
        progressDialog = ProgressDialog.show(this, "Loading", "Wait while loading...");

        Log.e(TAG, paymentProcessor.toString());

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        // Card holder names come from the stored card, so a card must have been chosen before this
        // runs.
        Call<Encrypt> call = rlRequest.encrtypValues("https://cashier.parkeasy.example/index.php/api/encript_sing_up", paymentProcessor.getCard().getName(), paymentProcessor.getCard().getLastName(), paymentProcessor.getMagstrip());
        call.enqueue(new Callback<Encrypt>() {
            @Override
            public void onResponse(Call<Encrypt> call, Response<Encrypt> response) {

                Encrypt encrypt = response.body();


                // The reply's email, password and token fields carry the encoded first name, last
                // name and magstrip, in that order.
                String firstName = encrypt.getEmail();
                String lasName = encrypt.getPassword();
                String magstrip = encrypt.getToken();

                try {
                    // The park type picks the payment call, matching the flow that filled the
                    // processor.
                    if (currentPark.getIsBy() != Park.IsBy.EVENTS) {

                        payReservations(firstName, lasName, magstrip);

                    } else {

                        payEvents(firstName, lasName, magstrip);

                    }

                } catch (JSONException | IOException e) {
                    // Errors thrown while building the payment close the progress dialog, which
                    // would otherwise stay open.
                    e.printStackTrace();
                    RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<Encrypt> call, Throwable t) {

                progressDialog.dismiss();
                RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

            }
        });


    }

    /**
     * Posts one payment for the stored events, sent with the encoded card holder, the session user
     * and the chosen car.
     */
    private void payEvents(String firsName, String lastName, String magstrip) {

        Log.e(TAG, "Pay the event");

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("firstName", firsName);
        hashMap.put("lastName", lastName);
        hashMap.put("platform", "8");
        hashMap.put("magstrip", magstrip);
        hashMap.put("email", Session.getInstance(this).getUser().getEmail());
        hashMap.put("userId", Session.getInstance(this).getUser().getUserId());
        hashMap.put("car_uId", paymentProcessor.getCar().getCarUID());

        List<HashMap<String, String>> hashMapList = new ArrayList<>();

        // Each event becomes one entry with its date id, car park id and quantity, all as strings.
        for (Event event : paymentProcessor.getEventsReservations()) {

            HashMap<String, String> hashMapEvent = new HashMap<>();

            hashMapEvent.put("event_date_uId", event.getEventDateUID());
            // The event's car park id is what is sent under the car_park_zone_id key.
            hashMapEvent.put("car_park_zone_id", String.valueOf(event.getCarParkId()));
            hashMapEvent.put("quantity", String.valueOf(event.getQuantity()));

            hashMapList.add(hashMapEvent);
        }

        // The list goes under "EventDate", next to the card holder and user fields.
        hashMap.put("EventDate", hashMapList);

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<ReservationPayment> call = rlRequest.payEvents(hashMap);
        call.enqueue(new Callback<ReservationPayment>() {
            @Override
            public void onResponse(Call<ReservationPayment> call, Response<ReservationPayment> response) {

                ReservationPayment reservationPayment = response.body();

                if (reservationPayment.getData() != null && !reservationPayment.getData().isEmpty()) {


                    // A typeOfResponse of 0 on the first data element counts as accepted. Any
                    // other value, or null or empty data, is reported as denied.
                    if (reservationPayment.getData().get(0).getTypeOfResponse() == 0) {


                        // On acceptance the screen returns to the reserve view before the
                        // confirmation dialog appears.
                        setVisibilityForResume(false);
                        progressDialog.dismiss();

                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            builder = new AlertDialog.Builder(RLCarParkZonesActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        else
                            builder = new AlertDialog.Builder(RLCarParkZonesActivity.this);
                        builder.setTitle("Congrats!")
                                .setMessage("Thank you for parking with ParkEasy. Your ticket is on reservation section.")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();

                                    }
                                })
                                .setIcon(R.drawable.sp_round)
                                .show();


                    } else {
                        progressDialog.dismiss();
                        RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Transaction denied.\nTry again.");
                    }

                } else {
                    progressDialog.dismiss();
                    RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Transaction denied.\nTry again.");
                }

                Log.e(TAG, reservationPayment.toString());

            }

            @Override
            public void onFailure(Call<ReservationPayment> call, Throwable t) {


                progressDialog.dismiss();
                RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

            }
        });


    }

    /**
     * Same request shape and reply handling as payEvents, but with the priced time periods under
     * "Reservations" and the reservations payment call.
     */
    private void payReservations(String firstName, String lastName, String magstrip) throws JSONException, IOException {

        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("firstName", firstName);
        hashMap.put("lastName", lastName);
        hashMap.put("magstrip", magstrip);
        hashMap.put("email", Session.getInstance(this).getUser().getEmail());
        hashMap.put("userId", Session.getInstance(this).getUser().getUserId());
        hashMap.put("platform", "8");
        hashMap.put("car_uId", paymentProcessor.getCar().getCarUID());


        List<HashMap<String, String>> hashMapList = new ArrayList<>();

        // One entry per rate period, carrying its start, end, zone id and quantity as strings.
        for (Reservation reservation : paymentProcessor.getReservations()) {

            HashMap<String, String> hashMapReservation = new HashMap<>();

            hashMapReservation.put("start_date", reservation.getStarDate());
            hashMapReservation.put("end_date", reservation.getEndDate());
            hashMapReservation.put("car_park_zone_id", reservation.getCarParkZoneId());
            hashMapReservation.put("quantity", reservation.getQuantity().toString());

            hashMapList.add(hashMapReservation);
        }

        hashMap.put("Reservations", hashMapList);

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<ReservationPayment> call = rlRequest.payReservations(hashMap);
        call.enqueue(new Callback<ReservationPayment>() {
            @Override
            public void onResponse(Call<ReservationPayment> call, Response<ReservationPayment> response) {

                ReservationPayment reservationPayment = response.body();

                // Same acceptance rule as in payEvents: data present and a typeOfResponse of 0 on
                // its first element.
                if (reservationPayment.getData() != null && !reservationPayment.getData().isEmpty()) {


                    if (reservationPayment.getData().get(0).getTypeOfResponse() == 0) {


                        // Leaving the summary re-prices the timed park for the same dates, since
                        // setVisibilityForResume(false) calls requestRate.
                        setVisibilityForResume(false);
                        progressDialog.dismiss();

                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            builder = new AlertDialog.Builder(RLCarParkZonesActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        else
                            builder = new AlertDialog.Builder(RLCarParkZonesActivity.this);
                        builder.setTitle("Congrats!")
                                .setMessage("Thank you for parking with ParkEasy. Your ticket is on reservation section.")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();

                                    }
                                })
                                .setIcon(R.drawable.sp_round)
                                .show();


                    } else {
                        progressDialog.dismiss();
                        RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Transaction denied.\nTry again.");
                    }

                } else {
                    progressDialog.dismiss();
                    RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Transaction denied.\nTry again.");
                }

                Log.e(TAG, reservationPayment.toString());

            }

            @Override
            public void onFailure(Call<ReservationPayment> call, Throwable t) {

                progressDialog.dismiss();
                RLManager.getInstance(RLCarParkZonesActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");

            }
        });


    }

    /**
     * Sets a new layout manager and a new adapter each time, filled from the processor's current
     * reservations or events list.
     */
    private void updateRecyclerView(boolean isByEvents) {

        recycler = findViewById(R.id.recycler_view_resume);

        if (!isByEvents) {

            recycler.setHasFixedSize(true);
            recyclerManager = new LinearLayoutManager(this);
            recycler.setLayoutManager(recyclerManager);
            // The timed flow lists the priced periods from the last rate reply.
            recyclerAdapterReservations = new RResumeAdapter(paymentProcessor.getReservations());
            recycler.setAdapter(recyclerAdapterReservations);
        } else {
            recycler.setHasFixedSize(true);
            recyclerManager = new LinearLayoutManager(this);
            recycler.setLayoutManager(recyclerManager);
            // The event flow lists the single event chosen on request 202.
            recyclerAdapterEvents = new EResumeAdapter(paymentProcessor.getEventsReservations());
            recycler.setAdapter(recyclerAdapterEvents);
        }

    }
}
