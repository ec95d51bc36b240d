/*
 * Tests the list of a user's paid reservations. Reservations are paid directly through the app's
 * Retrofit interface against the inherited test server. The list is then reached the way a user
 * would: the map's drawer item opens the reservations screen, which forwards to the details list
 * with the user id. The tests check the row count and order by start, the shown dates and times,
 * and the handling of an empty list and a failed load.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.Schematics.Models.EncryptModel.Encrypt;
import com.normevo.reservation.Schematics.Models.SessionModel.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ReservationsTest extends AppTest {

    /**
     * Local time with no zone, to seconds, as each reservation's start_date and end_date are sent.
     */
    private static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /** Pays a reservation of zone 11 with a good card, as the map screen's checkout sends it. */
    private void paid(User user, Calendar start, int hours) throws Exception {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        // The method name is used as the interface declares it; the token of the returned Encrypt
        // is sent as the card's magstrip.
        Encrypt encrypt = rlRequest.encrtypValues("https://cashier.parkeasy.example/index.php/api/encript_sing_up",
                "Ana", "Lopez", "%B4111111111111111^LOPEZ/ANA^3012?").execute().body();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, hours);
        HashMap<String, String> reservation = new HashMap<>();
        reservation.put("start_date", ISO.format(start.getTime()));
        reservation.put("end_date", ISO.format(end.getTime()));
        reservation.put("car_park_zone_id", "11");
        reservation.put("quantity", "1");
        HashMap<String, Object> body = new HashMap<>();
        body.put("magstrip", encrypt.getToken());
        body.put("userId", user.getUserId());
        body.put("car_uId", "car-1");
        body.put("Reservations", Collections.singletonList(reservation));
        // The first entry of the response must have typeOfResponse 0, or the reservation does not
        // count as paid.
        assertEquals(0, (int) rlRequest.payReservations(body).execute().body().getData().get(0).getTypeOfResponse());
    }

    /** Opens the drawer's Reservations item and the list it leads to. */
    private RLDetailsReservationActivity reservations(User user) throws Exception {
        RLCarParkZonesActivity map = Robolectric.buildActivity(RLCarParkZonesActivity.class).setup().get();
        ((NavigationView) map.findViewById(R.id.navigation_view_car_park_zones)).getMenu()
                .performIdentifierAction(R.id.item_menu_reservations, 0);
        Intent item = awaitStarted(map, RLReservationsActivity.class);
        Activity forward = Robolectric.buildActivity(RLReservationsActivity.class, item).setup().get();
        // RLReservationsActivity forwards to the details list on its own, carrying the user id as
        // "uID".
        Intent details = awaitStarted(forward, RLDetailsReservationActivity.class);
        assertEquals(user.getUserId(), details.getStringExtra("uID"));
        final RLDetailsReservationActivity list = Robolectric.buildActivity(RLDetailsReservationActivity.class, details).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is only set once the reservations have loaded, so it being non-null
                // marks the list as ready.
                return ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycler_view_details)).getAdapter() != null;
            }
        });
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void paidReservationsAreListedLatestFirst() throws Exception {
        User user = signedIn("ana@example.com", "+14121234567");
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 9);
        first.set(Calendar.MINUTE, 5);
        first.set(Calendar.SECOND, 0);
        Calendar second = (Calendar) first.clone();
        // The second reservation starts two days after the first at 12:30 and lasts 3 hours, so
        // its end is shown as "3:30 PM".
        second.add(Calendar.DAY_OF_MONTH, 2);
        second.set(Calendar.HOUR_OF_DAY, 12);
        second.set(Calendar.MINUTE, 30);
        paid(user, first, 2);
        paid(user, second, 3);

        RLDetailsReservationActivity list = reservations(user);
        assertEquals(2, rows(list, R.id.recycler_view_details));
        View latest = row(list, R.id.recycler_view_details, 0);
        // Row 0 must be the later start, so the newest reservation is listed first.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(second.getTime()), text(latest, R.id.txv_start_date_card));
        assertEquals("12:30 PM", text(latest, R.id.txv_start_time_card));
        assertEquals("3:30 PM", text(latest, R.id.txv_end_time_card));
        assertEquals("9:05 AM", text(row(list, R.id.recycler_view_details, 1), R.id.txv_start_time_card));
    }

    @Test
    public void reservationsAroundAMonthsEndAreListedByTheirStartLatestFirst() throws Exception {
        User user = signedIn("ana@example.com", "+14121234567");
        Calendar february = Calendar.getInstance();
        // February 2 of next year at 9:00, so both reservations lie in the future.
        february.set(february.get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 2, 9, 0, 0);
        Calendar january = (Calendar) february.clone();
        // The month is set before the day: setting day 31 while the month is still February would
        // roll the date over into March.
        january.set(Calendar.MONTH, Calendar.JANUARY);
        january.set(Calendar.DAY_OF_MONTH, 31);
        paid(user, february, 3);
        // Starts earlier and ends later than the other.
        paid(user, january, 5 * 24);

        RLDetailsReservationActivity list = reservations(user);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(february.getTime()), text(row(list, R.id.recycler_view_details, 0), R.id.txv_start_date_card));
        assertEquals(day.format(january.getTime()), text(row(list, R.id.recycler_view_details, 1), R.id.txv_start_date_card));
    }

    @Test
    public void aUserWithoutReservationsSeesAnEmptyListAndAnErrorStatusAnAlert() throws Exception {
        // A user with no reservations and an empty phone number.
        User user = signedIn("new@example.com", "");
        assertEquals(0, rows(reservations(user), R.id.recycler_view_details));

        server.fail("GetPrepaid");
        // The details screen is opened directly with the uID extra, this time with the prepaid
        // call failing.
        Robolectric.buildActivity(RLDetailsReservationActivity.class, new Intent().putExtra("uID", user.getUserId())).setup();
        awaitToast("Something went wrong.\nTry again.");
        // After the failure, the last dialog shown, such as a loading dialog, is expected to be
        // closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
