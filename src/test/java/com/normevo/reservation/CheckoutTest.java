/*
 * Drives the parking-zone map screen through checkout: picking a park, reserving, handing back a
 * card and a car, paying, and then reading the prepaid reservations the server reports for the
 * user. Before each test openMap signs a user in, registers a car and waits until the map lists
 * its parks, so user and carUId are set before any test body runs. Picker screens are simulated by
 * passing result intents to the map with receiveResult in the order the map starts them, the card
 * picker first and then the car picker. Failure paths fail named server calls or stop the server
 * and expect an alert toast.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.Schematics.Models.CreditCardModel.Card;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;
import com.normevo.reservation.Schematics.Models.ReservationDetailsModel.Reservation;
import com.normevo.reservation.Schematics.Models.SessionModel.User;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    /**
     * Set in openMap before each test: user supplies the id for the prepaid query, and carUId is
     * the car handed back by carResult.
     */
    private User user;
    private String carUId;
    private RLCarParkZonesActivity map;

    @Before
    public void openMap() throws Exception {
        user = signedIn("ana@example.com", "+14121234567");
        carUId = registeredCar(user, "ABC123");
        map = Robolectric.buildActivity(RLCarParkZonesActivity.class).setup().get();
        // Waiting for a park name ensures the zone list has loaded before a test taps a park.
        awaitText(map, "Riverside Arena");
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    /**
     * Taps a park by its label and waits until the zone subtotal shows the expected price; a null
     * price skips the price check, as for an event park whose subtotal the test does not check.
     */
    private void selectPark(String name, final String price) throws Exception {
        findByText(map.getWindow().getDecorView(), name).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return price == null || price.equals(text(R.id.btn_sub_total_container_zone));
            }
        });
    }

    /**
     * Builds the result a card picker returns: the card as a parcelable extra under "card".
     */
    private Intent cardResult(Card card) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("card", card);
        return new Intent().putExtras(bundle);
    }

    /**
     * Builds a car picker result holding only the registered car's UID under "car".
     */
    private Intent carResult() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("car", new PaymentProcessor.Car(carUId));
        return new Intent().putExtras(bundle);
    }

    /** Hands the card screen's and then the car screen's choice back to the map screen. */
    private void chooseCardAndCar(Card card) throws Exception {
        // The map starts the card picker first, flagged for a transaction, and only after its
        // result the car picker, flagged for selection; once both are in, the summary panel is
        // visible.
        ShadowActivity.IntentForResult cards = awaitStartedForResult(map);
        assertEquals(201, cards.requestCode);
        assertTrue(cards.intent.getBooleanExtra("isToTransaction", false));
        shadowOf(map).receiveResult(cards.intent, Activity.RESULT_OK, cardResult(card));
        ShadowActivity.IntentForResult cars = awaitStartedForResult(map);
        assertEquals(203, cars.requestCode);
        assertTrue(cars.intent.getBooleanExtra("isToSelect", false));
        shadowOf(map).receiveResult(cars.intent, Activity.RESULT_OK, carResult());
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_resume).getVisibility());
    }

    /**
     * Polls until the latest dialog contains a view with the given text and returns that dialog;
     * the null check covers the time before any dialog has been shown.
     */
    private Dialog awaitDialog(final String title) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && findByText(dialog.getWindow().getDecorView(), title) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Queries the server directly through the app's Retrofit interface, so tests can check what a
     * payment stored independently of the screen.
     */
    private List<Reservation> prepaid() throws Exception {
        return RLRequest.retrofit.create(RLRequest.class).getDetailsReservation(
                "https://service.reservations.example:443/ws/api/Reservations/GetPrepaid?uId=" + user.getUserId())
                .execute().body().getData().getReservations();
    }

    @Test
    public void parkIsReservedWithTheChosenCardAndCarAndPaid() throws Exception {
        Card visa = savedCard("4111111111111111", "Ana", "Lopez");
        Card mastercard = savedCard("5555555555554444", "Ana", "Lopez");
        selectPark("900 Leeland", "$ 2.50");
        // Reserving puts one line on the summary whose total equals the park subtotal, $ 2.50.
        map.reserve(null);
        assertEquals(1, rows(map, R.id.recycler_view_resume));
        assertEquals("$ 2.50", text(R.id.btn_total_resume));

        // The card and car screens as the user goes through them.
        ShadowActivity.IntentForResult cards = awaitStartedForResult(map);
        // Here the real card and car screens are built from the map's intents, so the map receives
        // their own result intents; row 0 is the first saved card, which ends in 1111.
        RLCardActivity cardScreen = Robolectric.buildActivity(RLCardActivity.class, cards.intent).setup().get();
        row(cardScreen, R.id.recycler_view_card, 0).performClick();
        shadowOf(map).receiveResult(cards.intent, Activity.RESULT_OK, shadowOf(cardScreen).getResultIntent());
        assertTrue(text(R.id.btn_card_resume).endsWith("1111"));

        ShadowActivity.IntentForResult cars = awaitStartedForResult(map);
        RLCarActivity carScreen = Robolectric.buildActivity(RLCarActivity.class, cars.intent).setup().get();
        row(carScreen, R.id.recycler_view_car, 0).findViewById(R.id.btn_select_car).performClick();
        shadowOf(map).receiveResult(cars.intent, Activity.RESULT_OK, shadowOf(carScreen).getResultIntent());
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_resume).getVisibility());

        // Another card replaces the first on the summary.
        map.selectNewCard(null);
        // selectNewCard starts a separate card picker whose result replaces the card on the
        // summary; a second result on the same intent switches back to the first card before
        // paying.
        ShadowActivity.IntentForResult other = awaitStartedForResult(map);
        assertEquals(204, other.requestCode);
        shadowOf(map).receiveResult(other.intent, Activity.RESULT_OK, cardResult(mastercard));
        assertTrue(text(R.id.btn_card_resume).endsWith("4444"));
        shadowOf(map).receiveResult(other.intent, Activity.RESULT_OK, cardResult(visa));

        // Success shows the Congrats! dialog and the reserve panel again, and the server then
        // holds one prepaid reservation whose rate is the 2.50 price, stored as "2.5".
        map.doTransactionPayment(null);
        awaitDialog("Congrats!");
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_reserve).getVisibility());
        List<Reservation> reservations = prepaid();
        assertEquals(1, reservations.size());
        assertEquals("2.5", reservations.get(0).getRate());
    }

    @Test
    public void aCardThatFailsTheCheckIsDeniedAndNoAnswerIsAFailure() throws Exception {
        // This number differs from the accepted one only in its last digit, and the test expects
        // the payment to be denied with no reservation stored.
        Card bad = savedCard("4111111111111112", "Ana", "Lopez");
        selectPark("900 Leeland", "$ 2.50");
        map.reserve(null);
        chooseCardAndCar(bad);
        map.doTransactionPayment(null);
        awaitToast("Transaction denied.\nTry again.");
        assertEquals(0, prepaid().size());

        // With the server stopped the same payment gets no answer, and the test expects the
        // generic error toast rather than a denial.
        server.stop();
        map.doTransactionPayment(null);
        awaitToast("Something went wrong.\nTry again.");
    }

    @Test
    public void errorStatusesOfThePaymentCallsCloseTheProgressWithAnAlert() throws Exception {
        selectPark("900 Leeland", "$ 2.50");
        map.reserve(null);
        chooseCardAndCar(savedCard("4111111111111111", "Ana", "Lopez"));
        // Each payment call is failed in turn; the toast is reset so only the new alert matches,
        // and the progress dialog must already be closed when that alert appears.
        for (String call : new String[]{"PayReservations", "encript_sing_up"}) {
            server.fail(call);
            ShadowToast.reset();
            map.doTransactionPayment(null);
            awaitToast("Something went wrong.\nTry again.");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(0, prepaid().size());
    }

    @Test
    public void aFreeTimeFrameChargesNothingAndGoBackLeavesTheSummary() throws Exception {
        selectPark("900 Leeland", "$ 2.50");
        // selectNewZone shows a list dialog of time frames; item 1 is the frame whose subtotal
        // reads FREE.
        map.selectNewZone(null);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "FREE".equals(text(R.id.btn_sub_total_container_zone));
            }
        });
        // Reserving a free time frame only shows a toast and starts no picker.
        map.reserve(null);
        assertEquals("Your luck day!\nYour parking is free for that time frame", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(map).getNextStartedActivityForResult());

        // A paid park makes the next reserve go through the usual card and car pickers again.
        selectPark("Main Street Garage", "$ 8.00");
        map.reserve(null);
        chooseCardAndCar(savedCard("4111111111111111", "Ana", "Lopez"));
        // goBack asks for confirmation in a dialog titled Hey!; after confirming and running
        // posted looper work, the summary is hidden and the reserve panel shown.
        map.goBack(null);
        ((AlertDialog) awaitDialog("Hey!")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, map.findViewById(R.id.relative_container_resume).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_container_reserve).getVisibility());
    }

    @Test
    public void anEventParkSellsAnEventFromTheMap() throws Exception {
        // Reserving an event park starts the events screen for a result, passing carParkId 3.
        selectPark("Stadium Lot", null);
        map.reserve(null);
        ShadowActivity.IntentForResult events = awaitStartedForResult(map);
        assertEquals(202, events.requestCode);
        assertEquals(3, events.intent.getIntExtra("carParkId", 0));

        RLEventsActivity eventsScreen = Robolectric.buildActivity(RLEventsActivity.class, events.intent).setup().get();
        // Buying the first event returns it to the map, which sets the total to the event price, $
        // 15.00, and shows the event name on the first summary row.
        row(eventsScreen, R.id.recycler_view_event, 0).findViewById(R.id.btn_buy_event_card).performClick();
        shadowOf(map).receiveResult(events.intent, Activity.RESULT_OK, shadowOf(eventsScreen).getResultIntent());
        assertEquals("$ 15.00", text(R.id.btn_total_resume));
        assertEquals("Rockets vs Spurs", ((TextView) row(map, R.id.recycler_view_resume, 0)
                .findViewById(R.id.txv_event_name_resume)).getText().toString());

        chooseCardAndCar(savedCard("4111111111111111", "Ana", "Lopez"));
        map.doTransactionPayment(null);
        awaitDialog("Congrats!");
        // The stored prepaid reservation carries the event name, so the purchase was booked as the
        // event.
        assertEquals("Rockets vs Spurs", prepaid().get(0).getEventName());
    }
}
