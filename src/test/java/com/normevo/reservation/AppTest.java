/*
 * Base class for Robolectric tests. Before each test it starts a ReservationServer on data from
 * stubs/server/data.json and points the app's server property at it; after each test it stops the
 * server and clears the property. The await helpers idle the main looper in a loop until a
 * condition holds or ten seconds pass, which lets answers posted back to the main thread run.
 * Other helpers find views by text or type, lay out a RecyclerView to reach a row, and set up a
 * signed-in user, a saved card or a registered car through RLRequest, Session and CardModel.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.Schematics.Models.CreditCardModel.Card;
import com.normevo.reservation.Schematics.Models.CreditCardModel.CardModel;
import com.normevo.reservation.Schematics.Models.EncryptModel.Encrypt;
import com.normevo.reservation.Schematics.Models.LoginEmailModel.Data;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;
import com.normevo.reservation.Schematics.Models.SessionModel.User;

import io.card.payment.CreditCard;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import reservationserver.ReservationServer;

/**
 * Starts the replacement server on a free loopback port and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ReservationServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and the URL below is built from getPort, so the test uses whatever port
        // the server reports.
        server = new ReservationServer(0, Paths.get("stubs/server/data.json"));
        System.setProperty(RLRequest.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        context = RuntimeEnvironment.getApplication();
        // Grants fine location on the Robolectric application, so permission checks for it pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RLRequest.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task queued on the main looper, including callbacks posted when an answer
            // arrives, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // succeeds; once 10000 ms have passed the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast counts, so a matching toast that is followed by another
                // before this pass is missed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static ShadowActivity.IntentForResult awaitStartedForResult(final Activity activity) throws Exception {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Plain starts (request code -1) share this list; pass over them.
                do {
                    // Each call removes the entry it returns, so plain starts skipped here are
                    // gone for later checks as well.
                    started[0] = shadowOf(activity).getNextStartedActivityForResult();
                } while (started[0] != null && started[0].requestCode < 0);
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits for the activity to start the given screen, passing over the other starts. */
    protected static Intent awaitStarted(final Activity activity, final Class<?> screen) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Drains every start queued so far; each match overwrites the one before, so the
                // last start of the screen wins, and every other start is thrown away; intents
                // without a component are passed over.
                for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                        started[0] = next;
                    }
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * Depth-first search from view that returns the first TextView, in child order, whose whole
     * text equals text, or null if there is none.
     */
    protected static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends View> T findView(View view, Class<T> type) {
        // The view itself is tested first, so asking for a type that the root already has returns
        // the root.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View awaitText(final Activity activity, final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findByText(activity.getWindow().getDecorView(), text) != null;
            }
        });
        return findByText(activity.getWindow().getDecorView(), text);
    }

    /** The row at the position of a screen's list, once the list shows it. */
    protected static View row(Activity activity, int recyclerId, final int position) throws Exception {
        final RecyclerView recycler = activity.findViewById(recyclerId);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Measures with spec 0 (unspecified) and lays out at 480 by 1600 pixels so the
                // RecyclerView binds its rows; a row that falls outside that height may never get
                // a holder, and the wait then times out.
                recycler.measure(0, 0);
                recycler.layout(0, 0, 480, 1600);
                return recycler.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity activity, int recyclerId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // 0 while no adapter is set, otherwise the adapter's full item count, not only the rows
        // that are laid out.
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** Signs a user up with the service as the phone sign-up does, and keeps the session. */
    protected User signedIn(String email, String phone) throws Exception {
        // Both calls use execute, which runs the request on the test thread and waits for the
        // answer.
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Encrypt encrypt = rlRequest.encrtypValues("https://encryption.example/index.php/api/encript_sing_up",
                email, "secret", "").execute().body();
        // The user is in the nested Data inside the answer's Data; if either level is missing, the
        // call throws here.
        Data data = rlRequest.getAccessNormeVo(encrypt.getEmail(), encrypt.getPassword(), phone, "3", "8")
                .execute().body().getData().getData();
        User user = new User();
        user.setEmail(data.getUserEmail());
        user.setPhone(phone);
        user.setUserId(data.getUserId().toString());
        user.setLogged(true);
        Session.getInstance(context).setUser(user);
        return user;
    }

    protected Card savedCard(String number, String name, String lastName) {
        // The card expires in month 12 of 2030 with security code "123", and the holder name joins
        // name and last name with a space.
        Card card = new Card(new CreditCard(number, 12, 2030, "123", null, name + " " + lastName), name, lastName);
        CardModel.getInstance(context).addCard(card);
        return card;
    }

    protected String registeredCar(User user, String plates) throws Exception {
        // Registers a fixed maker, model and colour with the given plates, and returns the car's
        // uid string from the answer.
        return RLRequest.retrofit.create(RLRequest.class)
                .registerCar(user.getUserId(), "Toyota", "Corolla", "Red", plates).execute().body().getData().getCarUId();
    }
}
