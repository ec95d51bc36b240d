/*
 * Follows an event purchase from the map's navigation drawer: the event-places list, the events of
 * a place with a date and ticket quantity picked in list dialogs, and the checkout screen with a
 * car and a card chosen, up to payment and the server's prepaid list. The same test then fails the
 * payment calls and the event search in turn, expecting an alert toast with the progress dialog
 * closed. A second test opens a place with no events and expects a toast followed by the screen
 * finishing on its own. Child screens are built from the intents their parents started, and their
 * results are fed back with receiveResult.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.Schematics.Models.CarParkZones.Scheme;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;
import com.normevo.reservation.Schematics.Models.ReservationDetailsModel.Reservation;
import com.normevo.reservation.Schematics.Models.SessionModel.User;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EventsTest extends AppTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the given item in the list of the latest AlertDialog, which is how the date and
     * quantity pickers are answered.
     */
    private static void choose(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(position);
    }

    @Test
    public void eventPlaceFromTheDrawerSellsTicketsForTheChosenDate() throws Exception {
        User user = signedIn("ana@example.com", "+14121234567");
        String carUId = registeredCar(user, "ABC123");
        savedCard("4111111111111111", "Ana", "Lopez");
        RLCarParkZonesActivity map = Robolectric.buildActivity(RLCarParkZonesActivity.class).setup().get();
        awaitText(map, "Riverside Arena");

        ((NavigationView) map.findViewById(R.id.navigation_view_car_park_zones)).getMenu()
                .performIdentifierAction(R.id.item_menu_events, 0);
        // The drawer's events item starts the places screen directly, not for a result, and passes
        // the zone scheme, whose data here has two entries.
        Intent places = awaitStarted(map, RLReserveEventsActivity.class);
        assertEquals(2, ((Scheme) places.getSerializableExtra("Scheme")).getData().size());

        RLReserveEventsActivity placeScreen = Robolectric.buildActivity(RLReserveEventsActivity.class, places).setup().get();
        // Picking the first place starts the events screen for a result with that place's
        // carParkId, 3.
        shadowOf((ListView) placeScreen.findViewById(R.id.list_event_places)).performItemClick(0);
        ShadowActivity.IntentForResult events = awaitStartedForResult(placeScreen);
        assertEquals(3, events.intent.getIntExtra("carParkId", 0));

        RLEventsActivity eventScreen = Robolectric.buildActivity(RLEventsActivity.class, events.intent).setup().get();
        // The event list loads asynchronously, so rowsWhenLoaded waits for rows before counting
        // them.
        assertEquals(2, rowsWhenLoaded(eventScreen));
        row(eventScreen, R.id.recycler_view_event, 0).findViewById(R.id.btn_event_date_card).performClick();
        // Date item 1 and quantity item 2 are chosen; quantity item 2 means three tickets, and the
        // price follows the count, so three tickets at 20.00 give 60.00.
        choose(1);
        row(eventScreen, R.id.recycler_view_event, 0).findViewById(R.id.btn_quantity_event_card).performClick();
        choose(2);
        // The row is looked up again after the dialogs so its texts reflect both choices.
        View event = row(eventScreen, R.id.recycler_view_event, 0);
        assertEquals("3 Tickets", text(event, R.id.btn_quantity_event_card));
        assertEquals("$ 60.00", text(event, R.id.btn_price_event_card));
        event.findViewById(R.id.btn_buy_event_card).performClick();
        shadowOf(placeScreen).receiveResult(events.intent, Activity.RESULT_OK, shadowOf(eventScreen).getResultIntent());

        // The buy result makes the places screen start the event checkout screen, which shows the
        // same name, quantity, amount and date as the event row.
        Intent checkout = awaitStarted(placeScreen, RLEventActivity.class);
        RLEventActivity checkoutScreen = Robolectric.buildActivity(RLEventActivity.class, checkout).setup().get();
        View screen = checkoutScreen.getWindow().getDecorView();
        assertEquals("Rockets vs Spurs", text(screen, R.id.title_event));
        assertEquals("3 Tickets", text(screen, R.id.quantity_event));
        assertEquals("$ 60.00", text(screen, R.id.amount_event));
        assertEquals(text(event, R.id.btn_event_date_card), text(screen, R.id.date_event));

        // selectCar starts the car picker for request 203; once a car comes back, the car button
        // reads READY.
        checkoutScreen.selectCar(null);
        ShadowActivity.IntentForResult car = awaitStartedForResult(checkoutScreen);
        assertEquals(203, car.requestCode);
        Bundle carBundle = new Bundle();
        carBundle.putParcelable("car", new PaymentProcessor.Car(carUId));
        shadowOf(checkoutScreen).receiveResult(car.intent, Activity.RESULT_OK, new Intent().putExtras(carBundle));
        assertEquals("Car - READY", ((Button) checkoutScreen.findViewById(R.id.btn_car_event)).getText().toString());

        checkoutScreen.selectCard(null);
        ShadowActivity.IntentForResult card = awaitStartedForResult(checkoutScreen);
        RLCardActivity cardScreen = Robolectric.buildActivity(RLCardActivity.class, card.intent).setup().get();
        row(cardScreen, R.id.recycler_view_card, 0).performClick();
        shadowOf(checkoutScreen).receiveResult(card.intent, Activity.RESULT_OK, shadowOf(cardScreen).getResultIntent());

        // Payment is asynchronous, so the test waits for the Congrats! dialog before reading the
        // prepaid list, where the ticket value is stored as "60".
        checkoutScreen.pay(null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return findByText(dialog.getWindow().getDecorView(), "Congrats!") != null;
            }
        });
        List<Reservation> prepaid = RLRequest.retrofit.create(RLRequest.class)
                .getDetailsReservation("https://service.reservations.example:443/ws/api/Reservations/GetPrepaid?uId=" + user.getUserId())
                .execute().body().getData().getReservations();
        assertEquals(1, prepaid.size());
        assertEquals("60", prepaid.get(0).getTicketValue());

        // Each payment call is failed in turn and pay is repeated; resetting the toast lets
        // awaitToast see only the new alert, and the progress dialog must be hidden by then.
        for (String call : new String[]{"PayEvents", "encript_sing_up"}) {
            server.fail(call);
            ShadowToast.reset();
            checkoutScreen.pay(null);
            awaitToast("Something went wrong.\nTry again.");
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }

        // Rebuilding the events screen from the same intent with the search call failed checks
        // that screen's load error path as well.
        server.fail("search");
        ShadowToast.reset();
        Robolectric.buildActivity(RLEventsActivity.class, events.intent).setup();
        awaitToast("Something went wrong.\nTry again.");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Polls until the event list has at least one row and returns the count at that moment.
     */
    private int rowsWhenLoaded(final Activity activity) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(activity, R.id.recycler_view_event) > 0;
            }
        });
        return rows(activity, R.id.recycler_view_event);
    }

    @Test
    public void anEventPlaceWithoutEventsThisYearSaysSoAndCloses() throws Exception {
        // With carParkId 4 the list stays empty and a toast appears while the screen is not yet
        // finishing; the screen then finishes later on its own, which the test waits for.
        final RLEventsActivity eventScreen = Robolectric.buildActivity(RLEventsActivity.class,
                new Intent().putExtra("carParkId", 4)).setup().get();
        awaitToast("There are no events at this moment.\nTry again later. ");
        assertEquals(0, rows(eventScreen, R.id.recycler_view_event));
        assertTrue(!eventScreen.isFinishing());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return eventScreen.isFinishing();
            }
        });
    }
}
