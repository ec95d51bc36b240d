/*
 * Drives the card list and car list screens through Robolectric. The tests check that scanned
 * cards are stored, shown with their brand icon, and deleted one at a time or all at once. They
 * check that a car is built up by chaining the maker, model and colour screens and then a plates
 * dialog, and that failing list calls end in an alert toast. Child screens are built from the
 * intent their parent started, their result intent is read through their shadow and fed back with
 * receiveResult, so the order of steps follows the real navigation.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.reservation.Schematics.Models.CreditCardModel.Card;
import com.normevo.reservation.Schematics.Models.CreditCardModel.CardModel;
import com.normevo.reservation.Schematics.Models.PaymentModel.PaymentProcessor;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardsCarsTest extends AppTest {

    /**
     * Opens the scanner from the add-card menu item and checks that the scan intent targets
     * CardIOActivity and asks for both holder name and expiry. It then returns a scanned card to
     * the card screen as if the scanner had finished; expiry 12/2030 and the CVV are fixed, only
     * number and holder vary.
     */
    private void scan(RLCardActivity cards, String number, String holder) throws Exception {
        shadowOf(cards).clickMenuItem(R.id.item_add_card);
        ShadowActivity.IntentForResult scan = awaitStartedForResult(cards);
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false));
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false));
        shadowOf(cards).receiveResult(scan.intent, CardIOActivity.RESULT_CARD_INFO, new Intent()
                .putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard(number, 12, 2030, "123", null, holder)));
    }

    /**
     * Returns the drawable resource id the row's card image was created from, so the brand icon
     * can be compared with an R.drawable id rather than with pixels.
     */
    private int icon(Activity activity, int position) throws Exception {
        ImageView image = (ImageView) row(activity, R.id.recycler_view_card, position).findViewById(R.id.image_view_card);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardsAreAddedByScanDeletedAndRemoved() throws Exception {
        RLCardActivity cards = Robolectric.buildActivity(RLCardActivity.class).setup().get();
        // Cards are scanned in order, so row 0 is the first card and row 1 the second.
        scan(cards, "4111111111111111", "Ana Maria Lopez");
        scan(cards, "5555555555554444", "Luis Perez");
        assertEquals(2, rows(cards, R.id.recycler_view_card));
        assertEquals(R.drawable.cio_ic_visa, icon(cards, 0));
        assertEquals(R.drawable.cio_ic_mastercard, icon(cards, 1));
        // The stored holder name is split at its first space: the first word becomes the name and
        // the remaining two words the last name.
        Card first = CardModel.getInstance(context).getCards().get(0);
        assertEquals("Ana", first.getName());
        assertEquals("Maria Lopez", first.getLastName());

        // Tapping a row opens a confirmation dialog whose positive button deletes that card;
        // idling the main looper lets work posted by the click finish before the model is read.
        row(cards, R.id.recycler_view_card, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Card> left = CardModel.getInstance(context).getCards();
        assertEquals(1, left.size());
        assertEquals("5555555555554444", left.get(0).getCreditCard().cardNumber);
        assertEquals(1, rows(cards, R.id.recycler_view_card));

        // The remove-all menu item empties both the list on screen and the stored model, with no
        // dialog in between.
        shadowOf(cards).clickMenuItem(R.id.item_remove_cards);
        assertEquals(0, rows(cards, R.id.recycler_view_card));
        assertEquals(0, CardModel.getInstance(context).getCards().size());
    }

    private String rowText(Activity activity, int id) throws Exception {
        return ((TextView) row(activity, R.id.recycler_view_car, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void carIsRegisteredByMakerModelColourAndPlatesThenSelected() throws Exception {
        signedIn("ana@example.com", "+14121234567");
        // With isToSelect each car row's select button returns that car as the screen's result,
        // which is checked at the end.
        final RLCarActivity cars = Robolectric.buildActivity(RLCarActivity.class,
                new Intent().putExtra("isToSelect", true)).setup().get();

        // The car screen starts the maker screen, which starts the model screen, so results go
        // back innermost first: model to maker, then maker to the car screen.
        shadowOf(cars).clickMenuItem(R.id.item_add_car);
        ShadowActivity.IntentForResult makers = awaitStartedForResult(cars);
        RLMakerActivity makerScreen = Robolectric.buildActivity(RLMakerActivity.class, makers.intent).setup().get();
        row(makerScreen, R.id.recycler_view_maker, 0).performClick();
        ShadowActivity.IntentForResult models = awaitStartedForResult(makerScreen);
        RLModelActivity modelScreen = Robolectric.buildActivity(RLModelActivity.class, models.intent).setup().get();
        row(modelScreen, R.id.recycler_view_model, 1).performClick();
        shadowOf(makerScreen).receiveResult(models.intent, Activity.RESULT_OK, shadowOf(modelScreen).getResultIntent());
        shadowOf(cars).receiveResult(makers.intent, Activity.RESULT_OK, shadowOf(makerScreen).getResultIntent());

        // After maker and model come back, the car screen starts the colour picker by itself, so
        // it is the next activity started for a result.
        ShadowActivity.IntentForResult colors = awaitStartedForResult(cars);
        RLColorActivity colorScreen = Robolectric.buildActivity(RLColorActivity.class, colors.intent).setup().get();
        row(colorScreen, R.id.recycler_view_color, 3).performClick();
        shadowOf(cars).receiveResult(colors.intent, Activity.RESULT_OK, shadowOf(colorScreen).getResultIntent());

        // Returning the colour opens a dialog for the plates; findView takes the first EditText in
        // its window.
        Dialog plates = ShadowDialog.getLatestDialog();
        findView(plates.getWindow().getDecorView(), EditText.class).setText("XYZ789");
        ((AlertDialog) plates).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving runs asynchronously, so the test polls until exactly one car row is shown before
        // reading its texts.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(cars, R.id.recycler_view_car) == 1;
            }
        });
        assertEquals("XYZ789", rowText(cars, R.id.txv_plates_item_card));
        assertEquals("Toyota", rowText(cars, R.id.txv_maker_item_card));
        assertEquals("Camry", rowText(cars, R.id.txv_model_item_card));
        assertEquals("Red", rowText(cars, R.id.txv_color_item_card));

        row(cars, R.id.recycler_view_car, 0).findViewById(R.id.btn_select_car).performClick();
        PaymentProcessor.Car car = shadowOf(cars).getResultIntent().getParcelableExtra("car");
        // The returned car's UID is 36 characters of lowercase hex digits and hyphens, the length
        // of a UUID string.
        assertTrue(car.getCarUID().matches("[0-9a-f-]{36}"));
    }

    @Test
    public void errorStatusesOfTheCarListsShowAnAlert() throws Exception {
        signedIn("ana@example.com", "+14121234567");
        // All four list calls are failed up front, so each screen built in the next loop meets an
        // error on its first load.
        for (String call : new String[]{"GetCars", "GetCarMakers", "GetCarModels", "GetColors"}) {
            server.fail(call);
        }
        for (Class<? extends Activity> screen : new Class[]{RLCarActivity.class, RLMakerActivity.class, RLModelActivity.class, RLColorActivity.class}) {
            // Resetting toasts first means awaitToast can only match the alert from the screen
            // just built, not one left by the previous screen.
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            awaitToast("Something went wrong.\nTry again.");
        }
    }
}
