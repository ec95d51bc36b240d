/*
 * Tests the sign-in screen and each route it offers: phone with an SMS code, e-mail and password,
 * Facebook and Google. They also cover the country dial-code picker, the e-mail screen's field
 * check and the alerts shown when sign-in calls fail. Success is judged by awaitMapScreen: the map
 * activity is started and the Session singleton's user is marked logged in. Tests that sign in
 * more than once set a new empty User between attempts so each sign-in screen starts signed out.
 * SMS, e-mail and Google results come back through receiveResult, and the Facebook callback is
 * driven with callOnActivityResult and its login request code.
 */
package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.CallbackManager;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;
import com.normevo.reservation.Schematics.Models.SessionModel.User;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private RLLoginActivity login() {
        return Robolectric.buildActivity(RLLoginActivity.class).setup().get();
    }

    private void awaitMapScreen(Activity activity) throws Exception {
        awaitStarted(activity, RLCarParkZonesActivity.class);
        assertTrue(Session.getInstance(context).getUser().getLogged());
    }

    @Test
    public void launcherShowsSignInAndStaysThereForANewUser() {
        // Resolving the launcher intent within the app's own package shows that the sign-in screen
        // is the launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(RLLoginActivity.class.getName(), info.activityInfo.name);

        RLLoginActivity activity = login();
        assertEquals("Sign In", activity.getTitle().toString());
        // A new user stays on sign-in, since no activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInUserGoesStraightToTheMap() throws Exception {
        // With a signed-in session the sign-in screen forwards straight to the map.
        signedIn("ana@example.com", "+14121234567");
        awaitMapScreen(login());
    }

    @Test
    public void countryPickerPutsTheDialCodeOnTheButton() throws Exception {
        RLLoginActivity activity = login();
        activity.selectCountryArea(null);
        // The country dialog may appear after the click returns, so the test polls for it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Finds the index of the item whose text starts with Venezuela; the last match wins, and
        // -1 remains if there is none.
        int venezuela = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith("Venezuela")) {
                venezuela = i;
            }
        }
        list.performItemClick(null, venezuela, venezuela);
        assertEquals("+58", ((Button) activity.findViewById(R.id.btn_lada_country)).getText().toString());
    }

    /** Sends the number, types the SMS code, and hands the result back to the sign-in screen. */
    private void phoneAndCode(RLLoginActivity activity, String number, String typed) throws Exception {
        ((EditText) activity.findViewById(R.id.edtPhoneLogin)).setText(number);
        // The SMS screen is started for request 201 with the expected code as an int extra; a
        // wrong typed code shows a toast and keeps the screen open, while a null typed value skips
        // that step.
        activity.goByPhone(null);
        ShadowActivity.IntentForResult sms = awaitStartedForResult(activity);
        assertEquals(201, sms.requestCode);

        RLCodeSMSActivity codeScreen = Robolectric.buildActivity(RLCodeSMSActivity.class, sms.intent).setup().get();
        EditText code = codeScreen.findViewById(R.id.edt_code);
        if (typed != null) {
            code.setText(typed);
            codeScreen.verifyCode(null);
            assertFalse(codeScreen.isFinishing());
            awaitToast("The code is not correct.");
        }
        // The right code is read from the "code" extra of the intent the SMS screen was started
        // with.
        code.setText(String.valueOf(sms.intent.getIntExtra("code", -1)));
        codeScreen.verifyCode(null);
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).getResultCode());
        shadowOf(activity).receiveResult(sms.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void phoneChecksItsNumberThenSignsUpThroughEmailAndSignsInAgain() throws Exception {
        RLLoginActivity activity = login();
        // An empty field and a nine-digit number are both refused with a toast before any SMS
        // screen starts; the ten-digit number used next passes.
        activity.goByPhone(null);
        awaitToast("The phone number field is required.");
        ((EditText) activity.findViewById(R.id.edtPhoneLogin)).setText("412123456");
        activity.goByPhone(null);
        awaitToast("Phone number invalid.");

        // For this number the code check is followed by the e-mail screen for request 204, whose
        // result completes the sign-up; the stored phone is the ten digits with +1 in front.
        phoneAndCode(activity, "4121234567", "0");
        ShadowActivity.IntentForResult email = awaitStartedForResult(activity);
        assertEquals(RLEmailActivity.class.getName(), email.intent.getComponent().getClassName());
        assertEquals(204, email.requestCode);
        shadowOf(activity).receiveResult(email.intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "new@example.com").putExtra("password", "pw1"));
        awaitMapScreen(activity);
        assertEquals("+14121234567", Session.getInstance(context).getUser().getPhone());

        // After clearing the session, the same number signs in again with no e-mail screen: the
        // map follows the code check directly.
        Session.getInstance(context).setUser(new User());
        RLLoginActivity again = login();
        phoneAndCode(again, "4121234567", null);
        awaitMapScreen(again);
    }

    @Test
    public void errorStatusesOfTheSignInCallsShowAnAlert() throws Exception {
        RLLoginActivity activity = login();
        // The token call is failed before a phone sign-in, and later the access call before an
        // e-mail sign-in; both show the same alert and leave the user signed out.
        server.fail("getToken");
        ((EditText) activity.findViewById(R.id.edtPhoneLogin)).setText("4121234567");
        activity.goByPhone(null);
        awaitToast("Something went wrong try again.");

        server.fail("getAccessNormeVo");
        ShadowToast.reset();
        activity.goByEmail(null);
        ShadowActivity.IntentForResult email = awaitStartedForResult(activity);
        shadowOf(activity).receiveResult(email.intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "ana@example.com").putExtra("password", "secret"));
        awaitToast("Something went wrong try again.");
        assertFalse(Session.getInstance(context).getUser().getLogged());
    }

    @Test
    public void emailScreenRequiresBothFields() {
        RLEmailActivity activity = Robolectric.buildActivity(RLEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_email)).setText("ana@example.com");
        // With only the e-mail filled the screen stays open; once both fields are set it returns
        // them as "email" and "password" extras.
        activity.sendCredentials(null);
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edt_password)).setText("pw");
        activity.sendCredentials(null);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ana@example.com", result.getStringExtra("email"));
        assertEquals("pw", result.getStringExtra("password"));
    }

    @Test
    public void emailSignInRefusesAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        // A user with this e-mail is signed in once and the session then cleared, so the sign-in
        // below is for a known e-mail.
        signedIn("ana@example.com", "");
        Session.getInstance(context).setUser(new User());
        RLLoginActivity activity = login();
        activity.goByEmail(null);
        ShadowActivity.IntentForResult email = awaitStartedForResult(activity);
        assertEquals(202, email.requestCode);

        // The same request is answered twice: a wrong password gives a toast and leaves the user
        // signed out, then the right one opens the map.
        shadowOf(activity).receiveResult(email.intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "ana@example.com").putExtra("password", "wrong"));
        awaitToast("Wrong e-mail or password.");
        assertFalse(Session.getInstance(context).getUser().getLogged());

        shadowOf(activity).receiveResult(email.intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "ana@example.com").putExtra("password", "secret"));
        awaitMapScreen(activity);
    }

    @Test
    public void facebookSignsInByEmailOrByItsIdAlone() throws Exception {
        RLLoginActivity activity = login();
        activity.goByFacebook(null);
        // One Facebook result carries both an id and an e-mail, a later one only an id, and both
        // sign in.
        shadowOf(activity).callOnActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("id", "1001").putExtra("email", "fb@example.com"));
        awaitMapScreen(activity);

        Session.getInstance(context).setUser(new User());
        RLLoginActivity withoutEmail = login();
        withoutEmail.goByFacebook(null);
        shadowOf(withoutEmail).callOnActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("id", "2002"));
        awaitMapScreen(withoutEmail);
        // The user id from the id-only sign-in is kept to check that the same Facebook id later
        // signs in to that same user.
        String userId = Session.getInstance(context).getUser().getUserId();

        // The same Facebook id is known now and signs in to the same user.
        Session.getInstance(context).setUser(new User());
        RLLoginActivity known = login();
        known.goByFacebook(null);
        shadowOf(known).callOnActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("id", "2002"));
        awaitMapScreen(known);
        assertEquals(userId, Session.getInstance(context).getUser().getUserId());
    }

    @Test
    public void googleSignsInWithTheAccountEmail() throws Exception {
        ActivityController<RLLoginActivity> controller = Robolectric.buildActivity(RLLoginActivity.class).setup();
        RLLoginActivity activity = controller.get();
        activity.goByGoogle(null);
        ShadowActivity.IntentForResult google = awaitStartedForResult(activity);
        // Google sign-in uses request 203; a cancelled result leaves the user signed out, and an
        // OK result carrying an e-mail signs in.
        assertEquals(203, google.requestCode);

        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Session.getInstance(context).getUser().getLogged());

        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("email", "g@example.com"));
        awaitMapScreen(activity);
    }
}
