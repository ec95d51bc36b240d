/*
 * Signs a user in by SMS-confirmed phone number, email and password, Google or Facebook, then
 * opens RLCarParkZonesActivity. Each successful path ends in goNext, which stores a logged User in
 * the Session and calls verifyAndRedirect. onCreate also calls verifyAndRedirect, so a session
 * already marked logged skips this screen. A known phone number or a Facebook id already linked on
 * the service goes straight to goNext; all other credentials pass through encryptLogin, whose
 * result loginWitData sends to the login service. Child screens report back through
 * onActivityResult under request codes 201 to 204, and the Facebook result is forwarded to
 * callbackManager.
 */
package com.normevo.reservation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.normevo.reservation.Interfaces.RLRequest;
import com.normevo.reservation.RLHelper.RLManager;
import com.normevo.reservation.Schematics.Models.EncryptModel.Encrypt;
import com.normevo.reservation.Schematics.Models.LoginEmailModel.LoginEmail;
import com.normevo.reservation.Schematics.Models.LoginFacebookModel.LoginFacebook;
import com.normevo.reservation.Schematics.Models.PhoneModel.Phone.PhoneModel;
import com.normevo.reservation.Schematics.Models.PhoneModel.Verification.PhoneVerfication;
import com.normevo.reservation.Schematics.Models.SessionModel.Session;
import com.normevo.reservation.Schematics.Models.SessionModel.User;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RLLoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener
{
    private String TAG = "RLLoginActivity";
    private Toolbar toolbar;
    /**
     * Its text is the dial code chosen in selectCountryArea, read back as the prefix of every
     * phone number this screen sends or stores.
     */
    private Button btnLadaCountry;
    private EditText edtPhoneLogin;
    /**
     * Created anew on each goByFacebook call; onActivityResult forwards the Facebook login result
     * to it so that callbackLogin runs.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    private FacebookCallback<LoginResult> callbackLogin;
    /**
     * Built in onCreate and auto-managed by this activity; goByGoogle takes its sign-in intent
     * from it.
     */
    private GoogleApiClient mGoogleApiClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rllogin);

        toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        setTitle("Sign In");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        btnLadaCountry = findViewById(R.id.btn_lada_country);
        edtPhoneLogin = findViewById(R.id.edtPhoneLogin);

        // Asks Google Sign-In for the account email, which handleSignInResult later passes to
        // encryptLogin.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this,this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,gso)
                .build();
        // Runs after setup so that a session already marked logged moves straight on to
        // RLCarParkZonesActivity.
        verifyAndRedirect();
    }

    /**
     * Reads the stored User and starts RLCarParkZonesActivity only when it is marked logged;
     * otherwise nothing happens and this screen stays in front.
     */
    private void verifyAndRedirect()
    {
        User user = Session.getInstance(this).getUser();
        if(user.getLogged())
        {
            Intent intent = new Intent(this,RLCarParkZonesActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The chosen dial code, which carries a leading plus sign, becomes the button text, and the
     * picker dismisses itself.
     */
    public void selectCountryArea(View view)
    {
        final CountryPicker picker = CountryPicker.newInstance("Select Country");
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(
                    String name,
                    String code,
                    String dialCode,
                    int flagDrawableResID)
            {
                btnLadaCountry.setText(dialCode);
                picker.dismiss();
            }
        });
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    /**
     * Checks the typed number before asking for an SMS code: empty input shows one alert, and
     * input of nine characters or fewer shows another. For example 5512345678 has ten characters
     * and goes on to getAccessCodeBySMS, while 551234567 is rejected.
     */
    public void goByPhone(View view)
    {
        Log.e("Value",edtPhoneLogin.getText().toString());

        if(!edtPhoneLogin.getText().toString().isEmpty())
        {
            Log.e("Not empty",edtPhoneLogin.getText().toString());

            if(edtPhoneLogin.getText().toString().length() > 9)
            {
                Log.e("Continue",edtPhoneLogin.getText().toString());

                getAccessCodeBySMS();
            }
            else
            {
                RLManager.getInstance(this).showAlertWithMessage("Phone number invalid.");
            }
        }
        else
        {
            RLManager.getInstance(this).showAlertWithMessage("The phone number field is required.");
        }
    }

    /**
     * The phone parameter is the dial code with its plus signs removed followed by the typed
     * number, so +52 and 5512345678 give 525512345678.
     */
    private void getAccessCodeBySMS()
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Log.e(TAG,"https://service.reservation.example:443/ws/api/User/getToken?phone=" +btnLadaCountry.getText().toString().replaceAll("\\+","") + edtPhoneLogin.getText().toString());
        Call<PhoneModel> call = rlRequest.getAccesSMS("https://service.reservation.example:443/ws/api/User/getToken?phone=" +btnLadaCountry.getText().toString().replaceAll("\\+","") + edtPhoneLogin.getText().toString());

        call.enqueue(new Callback<PhoneModel>() {
            @Override
            public void onResponse(Call<PhoneModel> call, Response<PhoneModel> response)
            {
                PhoneModel phoneModel = response.body();
                Log.e(TAG,phoneModel.toString());

                // A non-null data value is handed to RLCodeSMSActivity as the code extra; its
                // RESULT_OK under request 201 leads to verifyIfExistNumber. Without data the field
                // is cleared so the user types the number again.
                if(phoneModel.getData() != null)
                {
                    Intent intent = new Intent(RLLoginActivity.this,RLCodeSMSActivity.class);
                    intent.putExtra("code",phoneModel.getData());
                    startActivityForResult(intent,201);
                }
                else
                {
                    RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong try again.");
                    edtPhoneLogin.setText("");
                }
            }

            @Override
            public void onFailure(Call<PhoneModel> call, Throwable t)
            {
                RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong try again.");
            }
        });
    }

    /**
     * Asks for public_profile and email permissions. A successful login triggers a Graph me
     * request, and its callback picks between encryptLogin and the Facebook id lookup.
     */
    public void goByFacebook(View view)
    {
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackLogin = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response)
                            {
                                Log.e(TAG,object.toString());

                                try
                                {
                                    // optString gives an empty string when email is absent, so
                                    // profiles without an email are routed to
                                    // verifyIfExistFacebookToken.
                                    if (object.optString("email") != null && !object.optString("email").matches(""))
                                    {
                                        encryptLogin(object.getString("email"),"ParkingApp","3","");
                                    }
                                    else
                                    {
                                        verifyIfExistFacebookToken(object);
                                    }
                                }
                                catch (Exception e)
                                {
                                    RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong.\nTry again.");
                                }
                            }
                        });
                // Limits the Graph response to these fields; the email check above depends on
                // email being among them.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel()
            {
            }

            @Override
            public void onError(FacebookException error)
            {
            }
        };

        // The callback must be registered before logInWithReadPermissions starts, so that the
        // result forwarded in onActivityResult reaches callbackLogin.
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, callbackLogin);
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Asks the service whether this Facebook id is already linked. If it is, goNext receives the
     * Graph email, or a fixed fallback address when the profile has none, an empty phone and the
     * returned user id. If not, encryptLogin runs with an address built from the Facebook id and a
     * fixed domain suffix, so the same id always produces the same login address.
     */
    private void verifyIfExistFacebookToken(final JSONObject object) throws Exception
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<LoginFacebook> call = rlRequest.verifyIfExistFacebookToken("https://service.reservation.example:443/ws/api/User/getAccessNormevoFacebook?token="+object.getString("id"));

        call.enqueue(new Callback<LoginFacebook>() {
            @Override
            public void onResponse(Call<LoginFacebook> call, Response<LoginFacebook> response)
            {
                LoginFacebook loginFacebook = response.body();
                if(loginFacebook.getData() != null)
                {
                    String email = "support@reservation.example";
                    try
                    {
                        email = object.getString("email");
                    }
                    catch (JSONException e)
                    {

                    }
                    goNext(email,"",loginFacebook.getData().getUserId().toString());
                }
                else
                {
                    //encrypt values
                    try
                    {
                        encryptLogin(object.getString("id")+"@reservation"+".example","ParkingApp","3","");
                    }
                    catch(JSONException e)
                    {

                    }
                }
            }

            @Override
            public void onFailure(Call<LoginFacebook> call, Throwable t)
            {
                RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong try again.");
                Log.e(TAG,t.getLocalizedMessage());
                Log.e(TAG,t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 comes from RLCodeSMSActivity, 202 from goByEmail, 203 from goByGoogle and 204 from
        // RLEmailActivity after an unknown number.
        switch (requestCode)
        {
            case 201:
                // Only a confirmed SMS code leads to the number lookup; any other result leaves
                // the user on this screen.
                if(resultCode == RESULT_OK)
                {
                    //here verify if this phone number was created
                    verifyIfExistNumber();
                }
                break;
            case 202:
                if(resultCode == RESULT_OK)
                {
                    //go for email and password
                    if(data.getStringExtra("email") != null)
                    {
                        //go to login
                        String email = data.getStringExtra("email");
                        // Plain email logins are sent with login type 4 and an empty phone.
                        String password = data.getStringExtra("password");
                        //go to encrypt by user
                        encryptLogin(email,password,"4","");
                    }
                }
                break;
            case 203:
                // Handled regardless of resultCode; handleSignInResult ignores unsuccessful
                // results, so a cancelled Google sign-in does nothing.
                GoogleSignInResult resultGoogleSignIn = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(resultGoogleSignIn);
                break;
            case 204:
                if(resultCode == RESULT_OK)
                {
                    //go for email and password
                    if(data.getStringExtra("email") != null)
                    {
                        //go to login
                        String email = data.getStringExtra("email");
                        // Unlike 202, this path sends login type 3 and the full phone, made of the
                        // dial code with its plus sign followed by the number confirmed in the SMS
                        // step.
                        String password = data.getStringExtra("password");
                        //go to encrypt by user
                        encryptLogin(email,password,"3",btnLadaCountry.getText().toString() +edtPhoneLogin.getText().toString());
                    }
                }
                break;

            // Facebook login result
            case 64206:
                // The CallbackManager created in goByFacebook dispatches this result to
                // callbackLogin.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Second step of every credential login: it sends the encrypted email and password from
     * encryptLogin with the caller's phone, the login type and a fixed value.
     */
    private void loginWitData(Encrypt encrypt,final String loginType,final String phone)
    {
        Log.e(TAG,encrypt.toString());

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);

        Call<LoginEmail> call = rlRequest.getAccessNormeVo(encrypt.getEmail(),encrypt.getPassword(),phone,loginType,"8");

        call.enqueue(new Callback<LoginEmail>() {
            @Override
            public void onResponse(Call<LoginEmail> call, Response<LoginEmail> response)
            {
                LoginEmail loginEmail = response.body();
                Log.e(TAG,loginEmail.toString());

                if(loginEmail.getData() != null)
                {
                    String email = "";
                    String userId = "";
                    // The user record comes either nested inside data or directly on data; either
                    // way its email and id go to goNext together with the caller's phone.
                    if(loginEmail.getData().getData() != null)
                    {
                        email = loginEmail.getData().getData().getUserEmail();
                        userId = loginEmail.getData().getData().getUserId().toString();
                    }
                    else
                    {
                        email = loginEmail.getData().getUserEmail();
                        userId = loginEmail.getData().getUserId().toString();
                    }
                    goNext(email,phone,userId);
                }
                else
                {
                    // A null data shows the server's own message rather than the generic alert.
                    RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage(loginEmail.getMessage().toString());
                }
            }

            @Override
            public void onFailure(Call<LoginEmail> call, Throwable t)
            {
                RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong try again.");
                Log.e(TAG,t.getLocalizedMessage());
                Log.e(TAG,t.getMessage());
            }
        });

    }

    /**
     * First step of every credential login. The encryption service returns an Encrypt object,
     * which also gets the plain email and password before loginWitData sends it on. loginType and
     * phone are only passed through.
     */
    private void encryptLogin(final String email,final String password,final String loginType,final String phone)
    {
        Log.e(TAG,email +" "+phone);

        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Call<Encrypt> call = rlRequest.encrtypValues("https://encryption.example/index.php/api/encript_sing_up",email,password,"");
        call.enqueue(new Callback<Encrypt>() {
            @Override
            public void onResponse(Call<Encrypt> call, Response<Encrypt> response)
            {
                Encrypt encrypt = response.body();
                encrypt.setEmailUnEncrypted(email);
                encrypt.setPasswordUnEncrypted(password);
                loginWitData(encrypt,loginType,phone);
            }

            @Override
            public void onFailure(Call<Encrypt> call, Throwable t)
            {
                RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong try again.");
                Log.e(TAG,t.getLocalizedMessage());
                Log.e(TAG,t.getMessage());
            }
        });
    }

    /**
     * Looks up the confirmed number with each plus sign percent-encoded, so +52 and 5512345678
     * become %2B525512345678. A known number completes sign-in through goNext with phone
     * +525512345678. An unknown one opens RLEmailActivity under request 204 to collect an email
     * and password, which case 204 then logs in with.
     */
    private void verifyIfExistNumber()
    {
        RLRequest rlRequest = RLRequest.retrofit.create(RLRequest.class);
        Log.e(TAG,"https://service.reservation.example:443/ws/api/User/verifyNumber?phone=" +btnLadaCountry.getText().toString().replaceAll("\\+","%2B") + edtPhoneLogin.getText().toString());
        Call<PhoneVerfication> call = rlRequest.verifyPhone("https://service.reservation.example:443/ws/api/User/verifyNumber?phone=" +btnLadaCountry.getText().toString().replaceAll("\\+","%2B") + edtPhoneLogin.getText().toString());
        call.enqueue(new Callback<PhoneVerfication>() {
            @Override
            public void onResponse(Call<PhoneVerfication> call, Response<PhoneVerfication> response)
            {
                PhoneVerfication phoneVerfication = response.body();
                Log.e(TAG,phoneVerfication.toString());

                if(phoneVerfication.getData() != null)
                {
                    goNext(phoneVerfication.getData().getUserEmail(),btnLadaCountry.getText().toString()+edtPhoneLogin.getText().toString(),phoneVerfication.getData().getUserId().toString());
                }
                else
                {
                    Intent intent = new Intent(RLLoginActivity.this,RLEmailActivity.class);
                    intent.putExtra("requestCode",204);
                    startActivityForResult(intent,204);
                }
            }

            @Override
            public void onFailure(Call<PhoneVerfication> call, Throwable t)
            {
                RLManager.getInstance(RLLoginActivity.this).showAlertWithMessage("Something went wrong try again.");
                Log.e(TAG,t.getLocalizedMessage());
                Log.e(TAG,t.getMessage());
            }
        });
    }

    /**
     * Required by the listener passed to enableAutoManage; connection failures are not handled
     * here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }

    /**
     * The Google sign-in screen returns its result under request 203.
     */
    public void goByGoogle(View view)
    {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, 203);
    }

    /**
     * An unsuccessful result shows nothing. A successful one with an account logs in with the
     * account email, a fixed password and login type 3, like the Facebook email path.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess())
        {
            GoogleSignInAccount acct = result.getSignInAccount();
            if(acct != null)
            {
                encryptLogin(acct.getEmail(),"ParkingApp","3","");
            }
            else
            {
                RLManager.getInstance(this).showAlertWithMessage("Something went wrong.\nTry again.");
            }
        }
    }

    /**
     * RLEmailActivity returns the email and password extras under request 202.
     */
    public void goByEmail(View view)
    {
        Intent intent = new Intent(this,RLEmailActivity.class);
        startActivityForResult(intent, 202);
    }

    /**
     * Marks the session logged before calling verifyAndRedirect, which is what lets that call open
     * RLCarParkZonesActivity.
     */
    private void goNext(String email,String phone,String userId)
    {
        User user = new User();
        user.setEmail(email);
        user.setPhone(phone);
        user.setUserId(userId);
        user.setLogged(true);

        Session.getInstance(this).setUser(user);

        verifyAndRedirect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is not passed to super, so the default back handling that super would start
        // is skipped on this screen; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
