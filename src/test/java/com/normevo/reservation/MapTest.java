/*
 * Robolectric tests of the car park zones map screen. Before each test a user is signed in, the
 * activity is built and the test waits until the park list has loaded. Tests then tap markers,
 * open pickers and drawer items and hand back activity results, and check the views, saved
 * preferences, toasts and started intents. The `map` field and the Session singleton are shared
 * within a test. The inherited `server` can make named calls fail, and each test sets that up
 * before the step that depends on it.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.zxing.integration.android.IntentIntegrator;
import com.normevo.reservation.Schematics.Models.CarParkZones.Scheme;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;
import com.normevo.reservation.Schematics.Models.SessionModel.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppTest {

    /**
     * Reassigned in openMap before every test, so each test starts from a freshly built screen.
     */
    private RLCarParkZonesActivity map;

    @Before
    public void openMap() throws Exception {
        signedIn("ana@example.com", "+14121234567");
        // setup() drives the activity through create, start and resume, so the views and the park
        // request are in place before any assertion.
        map = Robolectric.buildActivity(RLCarParkZonesActivity.class).setup().get();
        // Uses the inherited overload that takes an activity; the last park's name appearing is
        // taken as the sign that every park has loaded.
        awaitText(map, "Riverside Arena");
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    /**
     * Pricing arrives asynchronously, so this polls through the inherited await until the view at
     * id reads exactly the expected text.
     */
    private void awaitText(final int id, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(id));
            }
        });
    }

    /**
     * Fires the drawer item as if tapped, with no flags, without opening the drawer first.
     */
    private void drawer(int item) {
        ((NavigationView) map.findViewById(R.id.navigation_view_car_park_zones)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void headerShowsTheDecryptedEmailAndThePhone() throws Exception {
        // Index 0 is the single header view, which holds the e-mail and phone lines.
        View header = ((NavigationView) map.findViewById(R.id.navigation_view_car_park_zones)).getHeaderView(0);
        final TextView email = header.findViewById(R.id.textViewEmailMenu);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "ana@example.com".equals(email.getText().toString());
            }
        });
        // The session's user must also hold the plain address once the screen has loaded, not only
        // the header text.
        assertEquals("ana@example.com", Session.getInstance(context).getUser().getEmail());
        assertEquals("+14121234567", ((TextView) header.findViewById(R.id.textViewPhoneMenu)).getText().toString());
    }

    @Test
    public void everyParkGetsAMarkerAndItsLotIsSaved() throws Exception {
        for (String park : new String[]{"900 Leeland", "Main Street Garage", "Stadium Lot", "Riverside Arena"}) {
            // The park name is the failure message, so a missing marker names itself.
            assertNotNull(park, findByText(map.getWindow().getDecorView(), park));
        }
        // Mode 0 is MODE_PRIVATE; the first lot's latitude, longitude and id are stored as
        // strings, not numbers.
        SharedPreferences lot = context.getSharedPreferences("lot1", 0);
        assertEquals("29.7527", lot.getString("lat", null));
        assertEquals("-95.3698", lot.getString("lon", null));
        assertEquals("1", lot.getString("id", null));
    }

    @Test
    public void markerTapSelectsAParkAndPricesIt() throws Exception {
        // The reserve panel stays hidden until a park has been selected.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.relative_container_reserve).getVisibility());
        findByText(map.getWindow().getDecorView(), "900 Leeland").performClick();
        assertEquals("Level 1", text(R.id.btn_zone));
        // Prices read as a dollar sign, a space and two decimals, for example 2.5 as "$ 2.50".
        awaitText(R.id.btn_sub_total_container_zone, "$ 2.50");
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap googleMap) {
                assertEquals(29.7527, googleMap.getCameraPosition().target.latitude, 1e-9);
                assertEquals(-95.3698, googleMap.getCameraPosition().target.longitude, 1e-9);
            }
        });
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_zone).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_reserve).getVisibility());

        // An event park shows only the reserve panel.
        findByText(map.getWindow().getDecorView(), "Stadium Lot").performClick();
        assertEquals(View.INVISIBLE, map.findViewById(R.id.relative_container_zone).getVisibility());
        assertEquals(View.INVISIBLE, map.findViewById(R.id.relative_container_options).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_reserve).getVisibility());

        // A group's second park is selected by its own marker.
        findByText(map.getWindow().getDecorView(), "Main Street Annex").performClick();
        assertEquals("Annex", text(R.id.btn_zone));
        awaitText(R.id.btn_sub_total_container_zone, "$ 3.00");
    }

    @Test
    public void aParkIsPricedOnADeviceInAnotherLanguage() throws Exception {
        // The default locale is saved so the finally block can restore it for the tests that
        // follow.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        try {
            findByText(map.getWindow().getDecorView(), "900 Leeland").performClick();
            // String.format uses the default locale here, so under es_ES the expected text is "$
            // 2,50"; the price must follow the device's number format.
            awaitText(R.id.btn_sub_total_container_zone, String.format("$ %.2f", 2.5));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void errorStatusesOfTheMapCallsShowAnAlert() throws Exception {
        // An encoded e-mail stays as it is when it can't be decrypted; without places, no markers.
        User user = Session.getInstance(context).getUser();
        // An encoded value replaces the address; with decrypt_val failing, the screen has to keep
        // it unchanged.
        user.setEmail("YW5hQGV4YW1wbGUuY29t=");
        Session.getInstance(context).setUser(user);
        server.fail("decrypt_val");
        server.fail("GetPlaces");
        // A second activity is built so that loading starts again under the failing calls; `map`
        // was loaded before the failures were set.
        RLCarParkZonesActivity again = Robolectric.buildActivity(RLCarParkZonesActivity.class).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Two toasts are expected, one for each of the two failed calls.
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertEquals("YW5hQGV4YW1wbGUuY29t=", Session.getInstance(context).getUser().getEmail());
        assertNull(findByText(again.getWindow().getDecorView(), "900 Leeland"));

        // Only the rate call fails now; the toast count is reset so that awaitToast sees the new
        // message.
        server.fail("GetRate");
        ShadowToast.reset();
        findByText(map.getWindow().getDecorView(), "900 Leeland").performClick();
        awaitToast("Something went wrong.\nTry again.");
        // The zone is still shown even though pricing it failed.
        assertEquals("Level 1", text(R.id.btn_zone));
    }

    @Test
    public void searchNarrowsThePlacesAndSelectsTheTappedOne() throws Exception {
        // The toolbar search item starts the search screen for a result.
        shadowOf(map).clickMenuItem(R.id.btnSearch);
        ShadowActivity.IntentForResult search = awaitStartedForResult(map);
        assertEquals(200, search.requestCode);
        // The places list travels as the serialized Scheme extra and holds all 4 loaded parks.
        assertEquals(4, ((Scheme) search.intent.getSerializableExtra("Scheme")).getData().size());

        RLSearchActivity searchScreen = Robolectric.buildActivity(RLSearchActivity.class, search.intent).setup().get();
        final ListView list = searchScreen.findViewById(R.id.list_places);
        ((EditText) searchScreen.findViewById(R.id.edt_search)).setText("Main");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        shadowOf(list).performItemClick(0);
        Intent result = shadowOf(searchScreen).getResultIntent();
        assertEquals("Main Street Garage", result.getStringExtra("place"));

        // Hands the search result to the map's onActivityResult, which must select that park and
        // its first zone.
        shadowOf(map).receiveResult(search.intent, Activity.RESULT_OK, result);
        assertEquals("Entrance", text(R.id.btn_zone));
        awaitText(R.id.btn_sub_total_container_zone, "$ 8.00");
    }

    @Test
    public void zoneChoiceRepricesAndAOneZoneParkSaysSo() throws Exception {
        findByText(map.getWindow().getDecorView(), "900 Leeland").performClick();
        awaitText(R.id.btn_sub_total_container_zone, "$ 2.50");
        // Calls the zone button's click handler directly; the view argument is not needed, so null
        // is passed.
        map.selectNewZone(null);
        ListView zones = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, zones.getAdapter().getCount());
        // Index 1 is the second zone, Rooftop, which is priced "FREE" rather than in dollars.
        shadowOf(zones).performItemClick(1);
        assertEquals("Rooftop", text(R.id.btn_zone));
        awaitText(R.id.btn_sub_total_container_zone, "FREE");

        findByText(map.getWindow().getDecorView(), "Main Street Garage").performClick();
        // For a park with a single zone, no dialog opens and a toast explains this instead.
        map.selectNewZone(null);
        assertEquals("This place just have one zone.", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the day in the date picker the map screen shows, and returns the time picker that follows. */
    private TimePickerDialog timePicker(Calendar day) {
        // Idling the main looper runs the pending fragment transaction, so the date picker can be
        // found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) map.getFragmentManager().findFragmentByTag("Date");
        // Calls the picker's listener directly, as a real tap would; Calendar.MONTH is zero-based
        // and is passed on unchanged.
        date.getOnDateSetListener().onDateSet(date, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The time picker is shown only after the date is set, so the looper is idled again before
        // the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (TimePickerDialog) map.getFragmentManager().findFragmentByTag("Time");
    }

    /** Picks a date and then a time in the pickers the map screen shows. */
    private void pick(Calendar when) {
        TimePickerDialog time = timePicker(when);
        // Seconds are passed as 0; only the hour and minute of `when` are picked.
        time.getOnTimeSetListener().onTimeSet(time, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), 0);
    }

    @Test
    public void inTheAfternoonTodaysEarlierTimesAreOutOfThePickers() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // A zone where it is now three in the afternoon.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (15 - utcHour + 36) % 24 - 12)));
        try {
            Calendar today = Calendar.getInstance();
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            map.selectEntry(null);
            // At 3 PM today, 10:00 has already passed and must be out of range in the time picker.
            assertTrue(timePicker(today).isOutOfRange(new Timepoint(10, 0)));
            map.selectEntry(null);
            // For tomorrow the whole day is open, so 10:00 is allowed.
            assertFalse(timePicker(tomorrow).isOutOfRange(new Timepoint(10, 0)));
            map.selectExit(null);
            // The exit picker applies the same rule for today as the entry picker.
            assertTrue(timePicker(today).isOutOfRange(new Timepoint(10, 0)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void chosenExitAndEntryShowAndReprice() throws Exception {
        findByText(map.getWindow().getDecorView(), "900 Leeland").performClick();
        awaitText(R.id.btn_sub_total_container_zone, "$ 2.50");
        // The pattern of the entry and exit buttons: 12-hour clock with AM or PM.
        SimpleDateFormat shown = new SimpleDateFormat("MM-dd-yyyy hh:mm a");

        Calendar exit = Calendar.getInstance();
        // Two days ahead keeps the exit in the future whatever the current time.
        exit.add(Calendar.DAY_OF_MONTH, 2);
        exit.set(Calendar.HOUR_OF_DAY, 13);
        exit.set(Calendar.MINUTE, 30);
        map.selectExit(null);
        pick(exit);
        assertEquals(shown.format(exit.getTime()), text(R.id.btnExit));
        await(new Callable<Boolean>() {
            public Boolean call() {
                String price = text(R.id.btn_sub_total_container_zone);
                // The exact new price depends on the current time, so the check is only that it
                // changed and is still a dollar amount.
                return !price.equals("$ 2.50") && price.startsWith("$ ");
            }
        });

        Calendar entry = (Calendar) exit.clone();
        // The entry is 10:00 on the same day as the 13:30 exit, so the stay is three and a half
        // hours.
        entry.set(Calendar.HOUR_OF_DAY, 10);
        entry.set(Calendar.MINUTE, 0);
        map.selectEntry(null);
        pick(entry);
        assertEquals(shown.format(entry.getTime()), text(R.id.btnEntry));
        // Setting the entry must not disturb the exit chosen earlier.
        assertEquals(shown.format(exit.getTime()), text(R.id.btnExit));
        awaitText(R.id.btn_sub_total_container_zone, "$ 10.00");
    }

    @Test
    public void scannedLotSelectsItsPlace() throws Exception {
        drawer(R.id.item_menu_scan);
        ShadowActivity.IntentForResult scan = awaitStartedForResult(map);
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        // SCAN_RESULT is the extra IntentIntegrator reads the scanned text from; this code must
        // select 900 Leeland and its Level 1 zone.
        shadowOf(map).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LOT-900-A"));
        assertEquals("Level 1", text(R.id.btn_zone));
        awaitText(R.id.btn_sub_total_container_zone, "$ 2.50");
    }

    @Test
    public void drawerItemsContactTermsShareAndSignOut() throws Exception {
        drawer(R.id.item_menu_terms);
        Intent terms = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://parkeasy.example/Home/Terms_and_Privacy", terms.getDataString());

        drawer(R.id.item_menu_share);
        Intent share = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://parkeasy.example/", share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(R.id.item_menu_contact);
        Intent chooser = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@parkeasy.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With checking on, Robolectric's startActivity throws when no activity resolves the
        // intent, which stands for a device with no mail app; it is switched off again right
        // after.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer(R.id.item_menu_contact);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Signing out must clear the user's logged flag and return to the login screen.
        drawer(R.id.item_menu_sing_out);
        assertFalse(Session.getInstance(context).getUser().getLogged());
        awaitStarted(map, RLLoginActivity.class);
        RLLoginActivity login = Robolectric.buildActivity(RLLoginActivity.class).setup().get();
        // Once signed out, the login screen must not forward on by itself.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
